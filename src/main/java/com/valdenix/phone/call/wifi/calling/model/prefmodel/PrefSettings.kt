/*
 * Holds the list of remote credits read from the "remote_credits" JSON key inside
 * PreferenceModel's "pref_settings" object.
 */
package com.valdenix.phone.call.wifi.calling.model.prefmodel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.valdenix.phone.call.wifi.calling.model.remote.credits.RemoteCredit

class PrefSettings {

    @Expose
    @SerializedName("remote_credits")
    var remoteCredits: List<RemoteCredit>? = null

}
