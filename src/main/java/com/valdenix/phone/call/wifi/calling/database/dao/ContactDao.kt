package com.valdenix.phone.call.wifi.calling.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valdenix.phone.call.wifi.calling.model.Contact

@Dao
interface ContactDao {

    /**
     * Returns the row id. A contactId of 0 gets a new id; an existing id replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(contact: Contact): Long

    @Query("SELECT * FROM contacts")
    suspend fun getAll(): List<Contact>

    /**
     * Room matches the row by the primary key of the given Contact.
     */
    @Delete
    suspend fun delete(contact: Contact)
}
