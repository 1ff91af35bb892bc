/*
 * Gson model for the api/setting reply; its "remote_credits" array becomes a list, left null when
 * absent.
 */
package com.valdenix.phone.call.wifi.calling.model.remote.credits

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RemoteCredits {
    @Expose
    @SerializedName("remote_credits")
    var remoteCredits: List<RemoteCredit>? = null
}
