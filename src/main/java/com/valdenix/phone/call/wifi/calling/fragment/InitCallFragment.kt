/*
 * Shows a bottom sheet for one contact and lets the user start a call once the server has priced
 * it. init serializes the contact into the arguments, and onCreateView reads it back and fills the
 * views with the Call button off. onViewCreated then asks the server for the rate. A good answer
 * stores it and turns Call on; any failure shows a message and closes the sheet. placeCall uses
 * the stored rate to either open CallActivity or send the user to buy credits, and onResume
 * refreshes the balance when the user returns.
 */
package com.valdenix.phone.call.wifi.calling.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.valdenix.phone.call.wifi.calling.R
import com.valdenix.phone.call.wifi.calling.activity.BuyCreditsActivity
import com.valdenix.phone.call.wifi.calling.activity.CallActivity
import com.valdenix.phone.call.wifi.calling.databinding.FragmentInitCallBinding
import com.valdenix.phone.call.wifi.calling.model.Contact
import com.valdenix.phone.call.wifi.calling.util.AppEnum
import com.valdenix.phone.call.wifi.calling.util.UIUtil
import com.valdenix.phone.call.wifi.calling.util.Utils

/**
 * The call sheet: the contact, the server's per-minute rate for its number and the balance. Call
 * starts the call when the balance covers a minute, else opens the buy-credits screen.
 */
class InitCallFragment : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentInitCallBinding
    private lateinit var contact: Contact
    /**
     * Null until the server's rate arrives; while it is null, placeCall does nothing.
     */
    private var rate: Long? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInitCallBinding.inflate(inflater, container, false)
        // requireArguments throws when the sheet was not created through init, because only init
        // puts the contact under KEY_CONTACT.
        contact = Gson().fromJson(requireArguments().getString(KEY_CONTACT), Contact::class.java)

        UIUtil.showContact(requireActivity(), contact, binding.textViewName, binding.texViewPhoneNo,
            binding.textViewIcon, binding.imgViewDisplayPicture)

        binding.materialBtnCancel.setOnClickListener { dismiss() }
        binding.materialBtnCall.setOnClickListener { placeCall() }
        // Turned on only by a successful rate answer in getCallRate.
        binding.materialBtnCall.isEnabled = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asked here, after onCreateView, because both callbacks touch binding, which must already
        // exist.
        getCallRate()
    }

    override fun onResume() {
        super.onResume()
        // Back from buying credits: the balance may have grown.
        binding.textViewCurrentBalance.text = Utils.getCoinEmojiWithValue(Utils.getCoinBalance())
    }

    private fun getCallRate() {
        val activity = requireActivity()
        binding.progressBar.visibility = View.VISIBLE
        Utils.callCallEventsAPI(activity, CallActivity.callDetails(activity, contact), CallActivity.ENTRY_START,
            { response, code, _ ->
                if (isAdded) {
                    binding.progressBar.visibility = View.GONE
                    val callRate = response?.data?.countryCallCoin
                    // Both are needed: code 1 with no countryCallCoin still takes the else branch,
                    // so the sheet closes.
                    if (code == 1 && callRate != null) {
                        rate = callRate
                        binding.textViewCallRate.text =
                            getString(R.string.calls_rate_per_minute, Utils.getCoinEmojiWithValue(callRate))
                        binding.materialBtnCall.isEnabled = true
                    } else {
                        // Shows the server's own message when it sent one, else the generic one.
                        Utils.showToastMessage(activity, response?.message ?: getString(R.string.Msg_Something_Went_Wrong))
                        dismiss()
                    }
                }
            },
            { _, _, _ ->
                if (isAdded) {
                    // The error callback always closes the sheet, whatever it was given.
                    Utils.showToastMessage(activity, getString(R.string.Msg_Something_Went_Wrong))
                    dismiss()
                }
            })
        // Offline, callCallEventsAPI only shows its message.
        if (!Utils.isNetworkAvailable(activity)) dismiss()
    }

    private fun placeCall() {
        // This guard also covers a tap that arrives while the rate is still null.
        val callRate = rate ?: return
        if (Utils.isEligibleToPlaceCall(callRate)) {
            CallActivity.run(requireActivity(), contact, callRate)
            dismiss()
        } else {
            // The sheet stays open here, so onResume shows the new balance when the user comes
            // back from buying.
            startActivity(
                Intent(requireActivity(), BuyCreditsActivity::class.java)
                    .putExtra("BUY_CREDIT_PAGE_TYPE", AppEnum.BuyCreditsPageType.IS_FLOATING_SCREEN)
            )
        }
    }

    companion object {
        /**
         * Shared by init, which writes the contact under this key, and onCreateView, which reads
         * it.
         */
        private const val KEY_CONTACT = "contact"
        private const val TAG = "InitCallFragment"

        @JvmStatic
        fun init(fragmentManager: FragmentManager, contact: Contact) {
            val fragment = InitCallFragment()
            // The contact goes in as JSON text, and onCreateView builds a new Contact from it.
            // Changes made in the sheet therefore never reach the caller's object.
            fragment.arguments = Bundle().apply { putString(KEY_CONTACT, Gson().toJson(contact)) }
            // TAG becomes the fragment's tag in the manager.
            fragment.show(fragmentManager, TAG)
        }
    }
}
