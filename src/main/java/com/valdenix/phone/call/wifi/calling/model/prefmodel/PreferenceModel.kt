/*
 * Top-level JSON model pairing a nullable "pref_settings" object with an integer "status"; each
 * stays null when its key is absent.
 */
package com.valdenix.phone.call.wifi.calling.model.prefmodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PreferenceModel {

    @Expose
    @SerializedName("pref_settings")
    var prefSettings: PrefSettings? = null

    @Expose
    @SerializedName("status")
    var status: Int? = null
}
