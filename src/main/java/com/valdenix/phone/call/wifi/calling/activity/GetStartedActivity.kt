/*
 * Shows the first-run screen where the user must tick the privacy-policy box before going on to
 * LanguageActivity. onCreate applies the saved language before inflating the layout, then stores
 * the consent manager in a companion field. init, checkUMP and the consent callback read that
 * field with !!, so they rely on onCreate having run. Pressing the button stores the acceptance;
 * with a network it shows a loading dialog and gathers ad consent before moving on, and without a
 * network it moves on at once.
 */
package com.valdenix.phone.call.wifi.calling.activity

import android.os.Bundle
import android.text.Html
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.customlibraries.adsutils.AdsUtils
import com.google.android.ump.FormError
import com.valdenix.phone.call.wifi.calling.R
import com.valdenix.phone.call.wifi.calling.consent.GoogleMobileAdsConsentManager
import com.valdenix.phone.call.wifi.calling.consent.LoadingDialog
import com.valdenix.phone.call.wifi.calling.databinding.ActivityGetStartedBinding
import com.valdenix.phone.call.wifi.calling.util.LanguageUtils
import com.valdenix.phone.call.wifi.calling.util.PreferenceUtil
import com.valdenix.phone.call.wifi.calling.util.Utils
import com.valdenix.phone.call.wifi.calling.util.route

class GetStartedActivity : AppCompatActivity() {

    lateinit var binding: ActivityGetStartedBinding
    var loadingDialog : LoadingDialog? = null

    companion object {
        /**
         * Shared by every instance and replaced on each onCreate; it stays null until the first
         * onCreate.
         */
        var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The language is changed before the layout is inflated, so the views are built
        // afterwards.
        LanguageUtils().changeLanguage(this)

        binding = ActivityGetStartedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this)
        init()
    }

    private fun init() {
        // Created here but only shown in checkValidationAndMove while consent is being gathered.
        loadingDialog = LoadingDialog("Please wait...")
        if (googleMobileAdsConsentManager!!.canRequestAds()) {
            if (AdsUtils.isNetworkAvailable(this)) {
                requestAds()
            }
        }

        // Builds the policy sentence with the privacy-policy words wrapped in a font tag coloured
        // from colorPrimary; a tap anywhere on the text opens the policy.
        binding.txtTermsCondition.text = Html.fromHtml(
            getString(
                R.string.by_clicking_get_started_you_agree_to_the, "<font color='" +
                        ContextCompat.getColor(
                            this,
                            R.color.colorPrimary
                        ) + "'> " + resources.getString(R.string.privacy_policy) + "</font>."
            )
        )
        binding.txtTermsCondition.setOnClickListener {
            Utils.goToPrivacyPolicy(this)
        }

        // The button starts enabled and grey; checking the policy box colours it, unchecking greys and disables it.
        binding.chkSignupPolicy.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.btnGetStarted.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_rounded_button_primary))
                binding.btnGetStarted.isEnabled = true
            } else {
                binding.btnGetStarted.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_button_797979))
                binding.btnGetStarted.isEnabled = false
            }
        }

        binding.btnGetStarted.setOnClickListener {
            checkValidationAndMove()
        }
    }

    private fun checkUMP() {
        // The callback runs when the consent step ends; its FormError is ignored, and the screen
        // moves on whether or not ads may be requested.
        googleMobileAdsConsentManager!!.gatherConsent(
            this
        ) { error: FormError? ->
            if (googleMobileAdsConsentManager!!.canRequestAds()) {
                requestAds()
            }
            loadingDialog?.dismiss()
            route(LanguageActivity::class)
            // Finishing means Back from LanguageActivity does not return to this screen.
            finish()
        }
    }

    private fun requestAds() {
    }

    private fun checkValidationAndMove() {
        try {
            // Because the button starts enabled, a press before the box has ever been ticked
            // reaches here and gets the toast below.
            if (binding.chkSignupPolicy.isChecked) {
                // Acceptance is stored before either path below moves on to LanguageActivity.
                PreferenceUtil.setIsPrivacyPolicyAccepted(true)
                if (AdsUtils.isNetworkAvailable(this)) {
                    loadingDialog?.show(supportFragmentManager, "")
                    checkUMP()
                } else {
                    route(LanguageActivity::class)
                    finish()
                }
            } else {
                Toast.makeText(
                    this,
                    resources.getString(R.string.Msg_Privacy_Policy_Accept),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
