/*
 * Room access to the call history table, read whole, by phone number, or newest first as
 * RecentContact projections.
 */
package com.valdenix.phone.call.wifi.calling.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valdenix.phone.call.wifi.calling.model.Recent
import com.valdenix.phone.call.wifi.calling.model.RecentContact

@Dao
interface RecentDao {

    /**
     * Returns the new row id, or -1 when a row with the same primary key exists and the insert is
     * skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(recent: Recent): Long

    @Query("SELECT * FROM recent")
    suspend fun getRecent(): List<Recent>

    @Query("SELECT * FROM recent WHERE phone_no=:phoneNo")
    suspend fun getRecentByPhoneNo(phoneNo: String): List<Recent>

    @Query("SELECT * FROM Recent ORDER BY date DESC")
    suspend fun getRecentContacts(): List<RecentContact>

    @Delete
    suspend fun deleteRecent(recent: Recent)
}
