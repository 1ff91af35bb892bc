/*
 * Builds the settings screen, where each row either opens another screen or calls a helper in
 * Utils. The privacy consent row is shown only when the ads consent manager reports that privacy
 * options are required, and tapping it shows that manager's privacy options form. The layout and
 * all listeners are set in onCreateView, before the view is returned.
 */
package com.valdenix.phone.call.wifi.calling.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.valdenix.phone.call.wifi.calling.activity.LanguageActivity
import com.valdenix.phone.call.wifi.calling.consent.GoogleMobileAdsConsentManager
import com.valdenix.phone.call.wifi.calling.databinding.FragmentSettingsBinding
import com.valdenix.phone.call.wifi.calling.util.Utils

class SettingsFragment : Fragment() {

    lateinit var binding: FragmentSettingsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        initViews()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initViews() {

        // Visibility is read once when the view is built, so a later change in the consent state
        // shows only after the view is built again.
        val isPrivacyOptionsRequired = GoogleMobileAdsConsentManager.getInstance(requireContext()).isPrivacyOptionsRequired
        if (isPrivacyOptionsRequired) {
            binding.loutPrivacyPolicyConsent.visibility = View.VISIBLE
        } else {
            binding.loutPrivacyPolicyConsent.visibility = View.GONE
        }

        binding.loutPrivacyPolicyConsent.setOnClickListener {
            GoogleMobileAdsConsentManager.getInstance(requireContext()).showPrivacyOptionsForm(requireActivity()) { formError ->
                if (formError != null) {
                    Log.e("formError ------->", formError.message)
                }
            }
        }

        binding.loutCallerID.setOnClickListener {
            // LanguageActivity gets the boolean extra "fromSetting" set to true when it is started
            // from this row.
            startActivity(Intent(requireContext(), LanguageActivity::class.java).putExtra("fromSetting", true))
        }

        binding.loutRateApp.setOnClickListener {
            Utils.goToRateUs(requireActivity())
        }

        binding.loutShareApp.setOnClickListener {
            Utils.goToShareApp(requireActivity())
        }

        binding.loutPrivacyPolicy.setOnClickListener {
            Utils.goToPrivacyPolicy(requireActivity())
        }

        binding.loutContactUs.setOnClickListener {
            Utils.goToContactUs(requireActivity())
        }
    }


}
