/*
 * Shows no layout: it picks the next screen from PreferenceUtil.isPrivacyPolicyAccepted and
 * finishes at once, so back never returns to it.
 */
package com.valdenix.phone.call.wifi.calling.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valdenix.phone.call.wifi.calling.util.PreferenceUtil
import com.valdenix.phone.call.wifi.calling.util.route

/**
 * Launcher: the privacy policy must be accepted (GetStartedActivity) before the permissions screen.
 */
class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (PreferenceUtil.isPrivacyPolicyAccepted()) {
            route(PermissionActivity::class)
        } else {
            route(GetStartedActivity::class)
        }
        finish()
    }
}
