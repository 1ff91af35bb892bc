/*
 * Gson target for a time reply, holding timestamp as a nullable Int and date_time as a nullable
 * string.
 */
package com.valdenix.phone.call.wifi.calling.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TimeModel {
    @SerializedName("timestamp")
    @Expose
    var timestamp: Int? = null

    @SerializedName("date_time")
    @Expose
    var dateTime: String? = null
}
