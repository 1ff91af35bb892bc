package com.valdenix.phone.call.wifi.calling.util

import android.app.Activity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Fetches the remote config and copies the keys it carries into FirebaseUtils; a key that is
 * absent or empty leaves its field as it was.
 */
class FirebaseConfig {

    fun fetchNewApiKeys(activity: Activity, callback: () -> Unit) {
        val remoteConfig = FirebaseRemoteConfig.getInstance(activity)
        remoteConfig.fetchAndActivate { success ->
            if (success) {
                fun read(key: String, set: (String) -> Unit) {
                    remoteConfig.getString(key).takeIf { it.isNotEmpty() }?.let(set)
                }
                read("auth_id") { FirebaseUtils.AUTH_ID = it }
                read("auth_token") { FirebaseUtils.AUTH_TOKEN = it }
                read("auth_user_name") { FirebaseUtils.AUTH_USER_NAME = it }
                read("auth_password") { FirebaseUtils.AUTH_PASSWORD = it }
                read("label_referrer_bonus") { FirebaseUtils.LABEL_REFERRER_BONUS = it }
                read("label_referral_installer_bonus") { FirebaseUtils.LABEL_REFERRAL_INSTALLER_BONUS = it }
                FirebaseUtils.IS_SHOW_REFERRAL = remoteConfig.getBoolean("is_show_referral")
            }
            callback()
        }
    }
}
