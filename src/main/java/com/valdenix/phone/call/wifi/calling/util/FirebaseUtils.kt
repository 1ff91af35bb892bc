/*
 * Holds mutable, process-wide settings in a companion object: the API base URL, page size,
 * authentication values and referral labels, each exposed to Java as a static field through
 * @JvmField.
 */
package com.valdenix.phone.call.wifi.calling.util

class FirebaseUtils {
    companion object {

         @JvmField var BASE_URL = "https://203.0.113.10/wifi_calling/api/"
        @JvmField var PAGINATION_SHOW_PER_PAGE_ITEM = 50

        @JvmField var AUTH_ID = ""
        @JvmField var AUTH_TOKEN = ""
        @JvmField var AUTH_USER_NAME = ""

        @JvmField var AUTH_PASSWORD = ""

        @JvmField var LABEL_REFERRER_BONUS = "up-to 250"

        @JvmField var LABEL_REFERRAL_INSTALLER_BONUS = "up-to 250"

        @JvmField var IS_SHOW_REFERRAL = false

    }
}
