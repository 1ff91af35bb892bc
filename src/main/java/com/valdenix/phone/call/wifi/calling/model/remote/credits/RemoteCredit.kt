package com.valdenix.phone.call.wifi.calling.model.remote.credits

import androidx.room.ColumnInfo
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One entry of "remote_credits": a credit kind by name and its setting as text (for the ad reward,
 * "max, min"). CreditDao keeps it in the Credit table, the value in the credit column.
 */
class RemoteCredit(
    @Expose
    @SerializedName("name")
    @ColumnInfo(name = "name")
    var name: String? = null,
    @Expose
    @SerializedName("value")
    @ColumnInfo(name = "credit")
    var value: String? = null
)
