/*
 * Gson target for a server reply: status_code and message at the top level, plus an optional data
 * block. The data block carries account fields, a history list, key-value settings and three coin
 * totals. The nested types are inner classes, so each instance is tied to an instance of the class
 * that encloses it. Every field is nullable and starts as null, so any key missing from the JSON
 * stays null after parsing.
 */
package com.valdenix.phone.call.wifi.calling.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName


class ResponseModel {
    @SerializedName("status_code")
    @Expose
    var statusCode: Int? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: DATA? = null

    /**
     * As an inner class, DATA can only be created in Kotlin through an existing ResponseModel, and
     * it keeps a reference to that instance.
     */
    inner class DATA {

        @SerializedName("user_token")
        @Expose
        var user_token: String? = null

        @SerializedName("display_name")
        @Expose
        var display_name: String? = null

        @SerializedName("email")
        @Expose
        var email: String? = null

        @SerializedName("thirdparty_id")
        @Expose
        var thirdparty_id: String? = null

        @SerializedName("user_id")
        @Expose
        var user_id: String? = null

        /**
         * This flag is stored as a String rather than a Boolean, so a JSON true or false is kept
         * as its text.
         */
        @SerializedName("is_new_user")
        @Expose
        var isNewUser: String? = null

        @SerializedName("created_at")
        @Expose
        var created_at: String? = null

        @SerializedName("history")
        @Expose
        var history: ArrayList<History>? = null

        @SerializedName("all_settings")
        @Expose
        var allSettings: ArrayList<AllSetting>? = null

        /**
         * The three coin totals are Long values, and a JSON value here that does not read as a
         * number makes Gson throw while parsing.
         */
        @SerializedName("total_coin")
        @Expose
        var totalCoin: Long? = null

        @SerializedName("total_user_coin")
        @Expose
        var totalUserCoin: Long? = null

        @SerializedName("country_call_coin")
        @Expose
        var countryCallCoin: Long? = null

        /**
         * Each setting arrives as a pair of strings, so a new setting key needs no new field here.
         */
        inner class AllSetting {

            @SerializedName("setting_key")
            @Expose
            var settingKey: String? = null

            @SerializedName("setting_value")
            @Expose
            var settingValue: String? = null

        }

        inner class History() {
            var contact: Contact? = null

            @SerializedName("country_iso")
            @Expose
            var countryIso: String? = null

            @SerializedName("mobile_no")
            @Expose
            var mobileNo: String? = null

            @SerializedName("start_datetime")
            @Expose
            var startDatetime: String? = null

            @SerializedName("end_datetime")
            @Expose
            var endDatetime: String? = null

            @SerializedName("total_time")
            @Expose
            var totalTime: String? = null

            @SerializedName("created_at")
            @Expose
            var createdAt: String? = null

            @SerializedName("id")
            @Expose
            var id: Int? = null

            @SerializedName("coin")
            @Expose
            var coin: Long? = null

            /**
             * coin_used is kept as a String, while coin above is a Long.
             */
            @SerializedName("coin_used")
            @Expose
            var coinUsed: String? = null

            @SerializedName("country_code")
            @Expose
            var countryCode: Int? = null

            @SerializedName("history_id")
            @Expose
            var historyId: Int? = null

            @SerializedName("coin_for")
            @Expose
            var coinFor: String? = null

            @SerializedName("entry_type")
            @Expose
            var entryType: String? = null

        }
    }
}
