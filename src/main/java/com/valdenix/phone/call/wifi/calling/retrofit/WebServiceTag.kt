/*
 * Holds the method names that ApiCommon switches on to choose an ApiService call, along with
 * parameter key strings.
 */
package com.valdenix.phone.call.wifi.calling.retrofit

class WebServiceTag {

    companion object{

        // API METHODS
        const val M_INITIALIZE = "initialize"
        /**
         * Each M_ value also equals the matching ApiService POST path.
         */
        const val M_THIRD_PARTY_SIGNUP = "thirdparty_signup"
        const val M_CALLING = "calling"
        const val M_CALLING_HISTORY = "calling_history"
        const val M_CALLING_HISTORY_BY_NUMBER = "calling_history_by_number"
        const val M_COIN = "coin"
        const val M_COIN_HISTORY = "coin_history"


        // API PARAMS
        const val P_THIRDPARTY_ID = "thirdparty_id"
        const val P_EMAIL = "email"
        const val P_DISPLAY_NAME = "display_name"
        const val P_COUNTRY_CODE = "country_code"
        const val P_COUNTRY_ISO = "country_iso"
        const val P_MOBILE_NO = "mobile_no"
        const val P_USER_ID = "user_id"
        const val P_USER_TOKEN = "user_token"
        /**
         * This is the same string as M_COIN, but it serves as a parameter key rather than a method
         * selector.
         */
        const val P_COIN = "coin"
        const val P_COIN_FOR = "coin_for"

        const val P_PAGE_NO = "page_no"
        const val P_ENTRY_TYPE = "entry_type"
    }
}
