/*
 * Gson maps a credit offer's JSON keys title, dev_key, coin and price onto nullable strings, and
 * toString prints all four.
 */
package com.valdenix.phone.call.wifi.calling.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BuyCreditsModel(
    @SerializedName("title")
    @Expose
    var title: String?,
    @SerializedName("dev_key")
    @Expose
    var dev_key: String?,
    @SerializedName("coin")
    @Expose
    var coin: String?,
    @SerializedName("price")
    @Expose
    var price: String?
) {
    override fun toString(): String {
        return "(title=$title, dev_key=$dev_key, coin=$coin, price=$price)"
    }
}
