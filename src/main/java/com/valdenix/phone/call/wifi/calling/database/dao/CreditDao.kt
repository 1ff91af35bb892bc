/*
 * Room queries over the Credit table: full Credit rows are written with overwrite, and
 * RemoteCredit rows keep any existing row with the same key.
 */
package com.valdenix.phone.call.wifi.calling.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valdenix.phone.call.wifi.calling.model.Credit
import com.valdenix.phone.call.wifi.calling.model.remote.credits.RemoteCredit

@Dao
interface CreditDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(credit: Credit)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(remote: RemoteCredit)

    @Query("SELECT * FROM Credit")
    suspend fun getCredits(): List<Credit>

    @Query("SELECT * FROM Credit ORDER BY name DESC")
    suspend fun getLocalCredits(): List<RemoteCredit>

    /**
     * The newest matching row comes first, so Room returns the latest credit for that name, or
     * null when none exists.
     */
    @Query("SELECT * FROM Credit WHERE name = :creditName ORDER BY date DESC")
    suspend fun getLastCreditByName(creditName: String): Credit?
}
