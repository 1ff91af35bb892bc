package com.valdenix.phone.call.wifi.calling.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Row of the contacts table that RecentDao_Impl joins with recent on phone_no. Serializable because
 * it travels in intents and bundles.
 */
@Entity(tableName = "contacts")
class Contact : Serializable {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "contactId")
    var contactId: Int = 0

    @ColumnInfo(name = "name")
    var name: String? = null

    @ColumnInfo(name = "phone_no")
    var phoneNo: String? = null

    @ColumnInfo(name = "display_picture")
    var displayPicture: String? = null

    @ColumnInfo(name = "dial_code")
    var dialCode: String? = null

    @ColumnInfo(name = "theme")
    var theme: String? = null
}
