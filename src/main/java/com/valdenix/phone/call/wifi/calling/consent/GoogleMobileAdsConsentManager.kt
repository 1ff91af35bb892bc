/*
 * Wraps the User Messaging Platform consent state in one shared instance obtained through
 * getInstance. gatherConsent refreshes the consent status, then loads and shows the consent form
 * if the platform says one is needed, and reports a single completion with any request or form
 * error. checkRequestConsentInfoUpdate refreshes the status without showing a form and turns the
 * result into onSuccess or onFailed. canRequestAds and isPrivacyOptionsRequired read the status
 * held in consentInformation, so they reflect the last finished update. showPrivacyOptionsForm
 * opens the form where users change their earlier choices.
 */
package com.valdenix.phone.call.wifi.calling.consent

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.util.Log
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

class GoogleMobileAdsConsentManager private constructor(context: Context) {
    /**
     * Obtained once, from the context passed to the first getInstance call; every later caller
     * shares this same object.
     */
    val consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(context)

    fun canRequestAds(): Boolean {
        return consentInformation.canRequestAds()
    }

    /**
     * True only for REQUIRED, so NOT_REQUIRED and UNKNOWN both give false; read it after an update
     * has completed.
     */
    val isPrivacyOptionsRequired: Boolean
        get() = (consentInformation.privacyOptionsRequirementStatus
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED)

    fun gatherConsent(
        activity: Activity,
        onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener
    ) {
        val android_id = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
        val deviceId = md5(android_id).uppercase(
            Locale.getDefault()
        )

        // Built with no options set, so the request carries default debug settings.
        val debug = ConsentDebugSettings.Builder(activity)
            .build()
        val params = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debug)
            .build()

        // On success the form step runs and its error, if any, goes to the listener. On failure
        // the request error is passed instead, so the listener is reached through exactly one of
        // the two paths.
        consentInformation.requestConsentInfoUpdate(activity, params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity
                ) { formError ->
                    onConsentGatheringCompleteListener.consentGatheringComplete(formError)
                }
            },
            {
                    requestConsentError ->
                onConsentGatheringCompleteListener.consentGatheringComplete(requestConsentError)
            })
    }


    fun checkRequestConsentInfoUpdate(
        activity: Activity,
        concentMangaerRequestAd: ConcentMangaerRequestAd
    ) {
        val android_id = Settings.Secure.getString(
            activity.contentResolver,
            Settings.Secure.ANDROID_ID);
        val deviceId = md5(android_id).uppercase(
            Locale.getDefault()
        )

        val debug = ConsentDebugSettings.Builder(activity)
            .build()
        val params = ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debug)
            .build()

        consentInformation.requestConsentInfoUpdate(activity, params,
            ConsentInformation.OnConsentInfoUpdateSuccessListener {
                Log.e("AdsConsent", "=====onConsentInfoUpdateSuccess======> " + canRequestAds())
                // Decides from the status refreshed just above; a failed update gets onFailed, so
                // callers get exactly one of onSuccess or onFailed.
                if (canRequestAds()){ concentMangaerRequestAd.onSuccess()}
                else{ concentMangaerRequestAd.onFailed()}
            },
            ConsentInformation.OnConsentInfoUpdateFailureListener { requestConsentError ->
                Log.e("AdsConsent", "=====onConsentInfoUpdateFailure======> " + requestConsentError.message)
                concentMangaerRequestAd.onFailed()
            })
    }


    /**
     * Both arguments are nullable and are handed to the platform unchanged.
     */
    fun showPrivacyOptionsForm(
        activity: Activity?,
        onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener?
    ) {
        UserMessagingPlatform.showPrivacyOptionsForm(
            activity, onConsentFormDismissedListener
        )
    }

    /** Interface definition for a callback to be invoked when consent gathering is complete.  */
    fun interface OnConsentGatheringCompleteListener {
        fun consentGatheringComplete(error: FormError?)
    }


    /**
     * Receives one outcome from checkRequestConsentInfoUpdate: onSuccess only after a successful
     * update that allows ads.
     */
    interface ConcentMangaerRequestAd {
        fun onSuccess()
        fun onFailed()
    }

    companion object {
        private var instance: GoogleMobileAdsConsentManager? = null

        /**
         * Creates the instance lazily on the first call; contexts passed on later calls are
         * ignored.
         */
        fun getInstance(context: Context): GoogleMobileAdsConsentManager {
            if (instance == null) {
                instance = GoogleMobileAdsConsentManager(context)
            }
            return instance!!
        }



        // Function to generate MD5 hash
        fun md5(data: String): String {
            try {
                val digest = MessageDigest.getInstance("MD5")
                digest.update(data.toByteArray())
                val messageDigest = digest.digest()

                // Convert byte array to hex string
                val hexString = StringBuffer()
                for (b in messageDigest) {
                    // Masking turns the signed byte into 0..255, so byte -1 gives "ff" rather than
                    // a sign-extended value. Byte 10 gives "a", which the loop below pads to "0a".
                    var h = Integer.toHexString(0xFF and b.toInt())
                    while (h.length < 2) h = "0$h"
                    hexString.append(h)
                }
                return hexString.toString()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            // Reached only when MD5 is unavailable; callers then get an empty string.
            return ""
        }
    }

}
