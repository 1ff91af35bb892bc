/*
 * Shows the user's coin balance and three ways to get more coins: buying them, sharing a referral
 * link, and watching a rewarded ad. onCreateView inflates the binding and runs initView, which
 * fills the texts and wires the buy, share and watch buttons. Tapping watch stores the current
 * RemoteCredit in tempCredit and opens EarnCreditDialog, and confirming it starts a rewarded ad
 * with this fragment as its listener. onAdListener then picks a random amount from tempCredit's
 * range and sends it through creditObserver to the coin API. On success a reward popup refreshes
 * the balance and binds the watch button again.
 */
package com.valdenix.phone.call.wifi.calling.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.customlibraries.adsutils.AdsUtils
import com.customlibraries.loadads.LoadAds
import com.valdenix.phone.call.wifi.calling.R
import com.valdenix.phone.call.wifi.calling.activity.BuyCreditsActivity
import com.valdenix.phone.call.wifi.calling.databinding.FragmentCreditBinding
import com.valdenix.phone.call.wifi.calling.dialog.EarnCreditDialog
import com.valdenix.phone.call.wifi.calling.model.remote.credits.RemoteCredit
import com.valdenix.phone.call.wifi.calling.util.AppEnum
import com.valdenix.phone.call.wifi.calling.util.FirebaseUtils
import com.valdenix.phone.call.wifi.calling.util.PreferenceUtil
import com.valdenix.phone.call.wifi.calling.util.UIUtil
import com.valdenix.phone.call.wifi.calling.util.Utils

class CreditFragment : Fragment(), LoadAds.OnRewardedAdListener{

    private val TAG = "CreditFragment"
    lateinit var binding: FragmentCreditBinding
    private lateinit var earnCreditDialog: EarnCreditDialog
    private lateinit var tempCredit: RemoteCredit

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned and initView runs before the root is returned, so every view
        // that initView touches already exists.
        binding = FragmentCreditBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initView() {

        // The referral card's visibility is read from the flag once, when the view is built.
        if (FirebaseUtils.IS_SHOW_REFERRAL) {
            binding.layoutEarn.cardReferralView.visibility = View.VISIBLE
        } else {
            binding.layoutEarn.cardReferralView.visibility = View.GONE
        }

        var desp = requireActivity().resources.getString(R.string.watch_ad_desp)
        desp = String.format(desp, Utils.V_AD_VIEW_COIN_LABEL)
        binding.layoutEarn.txtViewWatchAdsDesp.text = desp

        var refDesp = requireActivity().resources.getString(R.string.referral_desp)
        refDesp = String.format(
            refDesp,
            FirebaseUtils.LABEL_REFERRER_BONUS,
            FirebaseUtils.LABEL_REFERRAL_INSTALLER_BONUS
        )
        binding.layoutEarn.txtViewReferralCodeDesp.text = refDesp
        // The user's user_id doubles as the referral code; with no stored login data the text is
        // set to null and shows empty.
        binding.layoutEarn.txtViewRefCode.text = PreferenceUtil.getUserLoginData(requireActivity())?.user_id

        getCurrentBalance()
        getEarnCredits()


        binding.loutBuyCredits.setOnClickListener {
            startActivity(
                Intent(requireActivity(), BuyCreditsActivity::class.java).putExtra(
                    "BUY_CREDIT_PAGE_TYPE",
                    AppEnum.BuyCreditsPageType.IS_FROM_CREDIT
                )
            )
        }



        binding.layoutEarn.btnCopy.setOnClickListener {

            // The shared link is the Play Store page with the trimmed referral code appended as
            // the referrer parameter.
            val link =
                "https://play.google.com/store/apps/details?id=com.valdenix.phone.call.wifi.calling&referrer=" + binding.layoutEarn.txtViewRefCode.text.toString()
                    .trim();
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, link)
            intent.putExtra(Intent.EXTRA_SUBJECT, "Title goes here")
            val chooser = Intent.createChooser(intent, "Share")
            startActivity(chooser)
        }



    }


    /**
     * Reads the stored coin balance and shows it with the coin emoji; it is internal so other code
     * in the module can refresh the figure.
     */
    internal fun getCurrentBalance() {
        binding.layoutCurrent.txtViewCurrentBalance.text =
            Utils.getCoinEmojiWithValue(Utils.getCoinBalance())
    }


    private fun getEarnCredits() {
        // Builds the credit that the watch button uses, with the limit string that getCreditLimit
        // later splits.
        var credit = RemoteCredit(
            "2",
            Utils.getCreditGenerateLimitValue(Utils.V_AD_VIEW_COIN_MIN, Utils.V_AD_VIEW_COIN_MAX)
        )
        getWatchVideos(credit)
    }

    private fun getWatchVideos(credit: RemoteCredit) {
        // If the fragment has no activity, the call is skipped and the watch button keeps its old
        // text and listener.
        getActivity()?.runOnUiThread(Runnable {
            binding.layoutEarn.textViewWatch.text = requireActivity().resources.getString(R.string.watch)
            binding.layoutEarn.textViewWatch.setOnClickListener{
                showEarnCreditDialog()
                // tempCredit is set in the same click handler, before either dialog button can be
                // tapped, so onAdListener finds it initialised.
                tempCredit = credit
            }
        })
    }


    private fun showEarnCreditDialog() {
        // A new dialog is created on each tap and replaces the field, so onAdListener dismisses
        // the latest one.
        earnCreditDialog = EarnCreditDialog(getActivity() as Activity)
        // Both buttons reapply the sticky immersive and hidden-navigation flags, so the system
        // bars stay hidden after the dialog. The positive button also shows the loading text until
        // onAdListener resets it.
        earnCreditDialog.showDialog(onPositiveClickListener = {
            val window = getActivity()?.getWindow()
            val decorView = window?.getDecorView()
            decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

            AdsUtils.showRewardedAd(requireActivity(), this@CreditFragment)
            binding.layoutEarn.textViewWatch.text = getString(R.string.loading)
        }, onNegativeClickListener = {
            val window = getActivity()?.getWindow()
            val decorView = window?.getDecorView()
            decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

            earnCreditDialog.dismissDialog()
        })
    }


    private fun creditObserver(
        name: String, generatedCredits: Long, type: String, callback: () -> Unit
    ) {
        Utils.callUpdateCoinAPI(
            requireActivity(),
            generatedCredits,
            "1",
            "2",
            true,
            onResponseCallSuccessExecute = { apiResponse, statusCode, _ ->
                if (apiResponse != null) {
                    // A statusCode of 1 grants the reward; any other code shows the message sent back in
                    // the response.
                    when (statusCode) {
                        1 -> {

                            UIUtil.popReward(requireActivity(),
                                requireActivity().resources.getString(
                                    R.string.string_reward_message,
                                    Utils.getCoinEmojiWithValue(generatedCredits)
                                ), object : UIUtil.DialogActionListener {
                                    // Runs once the user acts on the reward popup: the balance is
                                    // re-read first, then the caller's callback binds the watch
                                    // button again.
                                    override fun onAction() {
                                        getCurrentBalance()
                                        callback()
                                    }
                                })

                        }
                        else -> {
                            Utils.showToastMessage(
                                requireActivity(), apiResponse.message
                            )
                        }
                    }
                } else {
                    // A success callback with a null response body is treated as a generic error.
                    Utils.showToastMessage(
                        requireActivity(),
                        resources.getString(R.string.Msg_Something_Went_Wrong)
                    )
                }
            },
            onResponseCallFailureExecute = { _, _, _ ->
                Utils.showToastMessage(
                    getActivity(),
                    getActivity()?.resources?.getString(R.string.Msg_Something_Went_Wrong)
                )
            })
    }


    private fun getCreditLimit(credit: RemoteCredit): MutableList<Int> {
        // Splits the value on comma plus space and parses the first two parts, so "30, 5" gives
        // [30, 5]. A missing part or a non-numeric part throws.
        val value = credit.value!!.split(", ")
        return arrayListOf(value[0].toInt(), value[1].toInt())
    }

    private fun getRandomCredits(max: Int, min: Int): Long {
        // Returns an amount from the inclusive range min..max, so max 30 and min 5 can give any
        // value from 5 to 30.
        return (min..max).random().toLong()
    }

    override fun onAdListener(isLoaded: Boolean, rewardedAd: LoadAds.Rewarded?) {

        try {

            // Resetting the text and closing the dialog happens on every callback, whether or not
            // an ad loaded.
            binding.layoutEarn.textViewWatch.text = requireActivity().getString(R.string.watch)

            earnCreditDialog.dismissDialog()
            Log.e(TAG, "ON_AD_LISTENER >>> $isLoaded REWARDED_AD >> $rewardedAd")
            if (isLoaded) {
                // Credits are requested only when the ad reports completion; any other loaded
                // event only resets the UI.
                if (rewardedAd == LoadAds.Rewarded.ON_REWARDED_AD_COMPLETED) {
                    var max = getCreditLimit(tempCredit)[0]
                    var min = getCreditLimit(tempCredit)[1]
                    // The callback rebinds the watch button to the same tempCredit, so the next
                    // watch uses the same range.
                    creditObserver(tempCredit.name!!, getRandomCredits(max, min), "1") {
                        getWatchVideos(tempCredit)
                    }
                }


            } else {
                Toast.makeText(
                    context,
                    getString(R.string.ads_not_available),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            // Any exception here, such as an uninitialised earnCreditDialog or tempCredit, or a
            // bad limit string, is printed, and no credits are requested.
            e.printStackTrace()
        }

    }
}
