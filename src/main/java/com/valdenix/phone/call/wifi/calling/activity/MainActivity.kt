/*
 * Hosts the main screen, where a bottom navigation bar swaps four fragments into one container,
 * and also watches connectivity, offers a welcome bonus and handles exit. onCreate applies the
 * saved language, inflates the binding and may show an interstitial. It then observes the network,
 * runs init and wires the bottom bar; init must follow setContentView because it touches binding
 * views and shows the first page. Every page change goes through updateView, which replaces the
 * fragment and sets the title and button visibility. The bonus path runs from
 * showWelcomeBonusDialog to a rewarded ad, then onAdListener, then creditObserver, which calls the
 * coin API and marks the bonus earned.
 */
package com.valdenix.phone.call.wifi.calling.activity

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.custom.rateusdialog.RateUsDialog
import com.custom.rateusdialog.utils.LibraryInterface
import com.customlibraries.adsutils.AdsUtils
import com.customlibraries.loadads.LoadAds
import com.valdenix.phone.call.wifi.calling.R
import com.valdenix.phone.call.wifi.calling.databinding.ActivityMainBinding
import com.valdenix.phone.call.wifi.calling.dialog.WelcomeBonusDialog
import com.valdenix.phone.call.wifi.calling.fragment.ContactFragment
import com.valdenix.phone.call.wifi.calling.fragment.CreditFragment
import com.valdenix.phone.call.wifi.calling.fragment.DialFragment
import com.valdenix.phone.call.wifi.calling.fragment.RecentFragment
import com.valdenix.phone.call.wifi.calling.fragment.SettingsFragment
import com.valdenix.phone.call.wifi.calling.netrowk.NetworkConnection
import com.valdenix.phone.call.wifi.calling.util.FirebaseConfig
import com.valdenix.phone.call.wifi.calling.util.FirebaseUtils
import com.valdenix.phone.call.wifi.calling.util.LanguageUtils
import com.valdenix.phone.call.wifi.calling.util.PreferenceUtil
import com.valdenix.phone.call.wifi.calling.util.UIUtil
import com.valdenix.phone.call.wifi.calling.util.Utils
import com.valdenix.phone.call.wifi.calling.util.route

class MainActivity : AppCompatActivity(), LoadAds.OnRewardedAdListener {

    lateinit var binding: ActivityMainBinding
    /**
     * Holds the latest no-internet dialog so hideNoInternetDialog can dismiss it; it stays null
     * until connectivity is first lost, and each call to showNoInternetDialog replaces it.
     */
    var dialog: Dialog? = null
    /**
     * Set on the first back press once the app is rated and cleared two seconds later; while it is
     * true, the next back press goes straight to the default back handling.
     */
    var doubleBackToExitPressedOnce = false
    /**
     * Assigned only in showWelcomeBonusDialog; onAdListener dismisses it inside a try, so an ad
     * callback that arrives before this is set is caught there instead of ending the activity.
     */
    private lateinit var welcomeBonusDialog: WelcomeBonusDialog
    private val TAG = "MainActivity"
    private var currentPage: Int = 1 // Currently shown page number
    /**
     * Single instances reused by the bottom bar, so returning to a tab shows the same fragment
     * object; init shows new instances of its own for the first page.
     */
    private val recentFragment = RecentFragment()
    private val contactFragment = ContactFragment()
    private val creditFragment = CreditFragment()
    private val settingsFragment = SettingsFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LanguageUtils().changeLanguage(this)

        binding = ActivityMainBinding.inflate(layoutInflater)

        // Intents carrying fromLang set to true skip the interstitial; any other launch clears the
        // open-ad flag and then shows one.
        if (!intent.getBooleanExtra("fromLang", false)) {
            AdsUtils.SHOW_OPEN_ADS = false
            AdsUtils.showInterstitialAds(this)
        }

        setContentView(binding.root)
        // The observer is tied to this activity's lifecycle; each false value builds and shows a
        // new blocking dialog, and each true value dismisses the last one stored.
        NetworkConnection(applicationContext).observe(this) { isConnected ->
            if (!isConnected) {
                showNoInternetDialog()
            } else {
                hideNoInternetDialog()
            }
        }

        init()
        setupBottomNav()
    }


    /**
     * Hide no internet dialog when connection is restored
     */
    private fun hideNoInternetDialog() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Reapplied on each resume, matching the flags updateView sets on every page change, so
        // the navigation bar stays hidden in sticky immersive mode.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    /**
     * Function use to show not internet dialog
     * */
    private fun showNoInternetDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(resources.getString(R.string.Msg_Internet_Connection))
        // Not cancelable, so back presses and outside taps cannot close it; it goes away only
        // through the exit button, which finishes every activity in the task through
        // finishAffinity, or when the connection returns.
        builder.setCancelable(false)
        builder.setPositiveButton(
            resources.getString(R.string.exit)
        ) { dialog, _ ->
            dialog.cancel()
            finishAffinity()
        }
        dialog = builder.create()
        dialog?.show()
    }

    private fun setupBottomNav() {
        // Each menu id maps to a page number, title and icon; the listener returns true for any
        // item, including ids it does not handle, so the tapped item is always marked selected.
        binding.bottomNav.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.menu_recent -> {
                    updateView(
                        1,
                        getString(R.string.in_app_name),
                        R.drawable.ic_search_main,
                        recentFragment
                    )
                }

                R.id.menu_contacts -> {
                    updateView(
                        2,
                        getString(R.string.home_contacts),
                        R.drawable.ic_history,
                        contactFragment
                    )
                }

                R.id.menu_credits -> {
                    // Pages 3 and 4 pass -1 as the icon; updateView uses the icon only to pick out
                    // page 4 when hiding the credit history button.
                    updateView(3, getString(R.string.menu_credits), -1, creditFragment)
                }

                R.id.menu_settings -> {
                    updateView(4, getString(R.string.menu_settings), -1, settingsFragment)
                }
            }
            true
        }
    }

    private fun isFromCredit(): Boolean {
        // True only when NOTIFICATION_INTENT is present and set to true; a missing extra gives
        // false.
        return intent.hasExtra("NOTIFICATION_INTENT") && intent.getBooleanExtra(
            "NOTIFICATION_INTENT",
            false
        )
    }

    private fun init() {
        initFirebaseConfig()


        // Check welcome bonus
        val loginData = PreferenceUtil.getUserLoginData(this@MainActivity)
        // The bonus is offered only when login data exists, its isNewUser flag is the string "1",
        // and creditObserver has not already marked the bonus earned.
        if (loginData != null && loginData.isNewUser == "1" && !PreferenceUtil.isWelcomeBonusEarned()) {
            showWelcomeBonusDialog()
        }

        AdsUtils.loadBannerAds(this, binding.adsViewLayout)

        // Picks the first page: a true NOTIFICATION_INTENT opens a new credits fragment, otherwise
        // a new recent fragment is shown; neither uses the cached fields.
        if (isFromCredit()) {
            updateView(
                2,
                getString(R.string.menu_credits),
                R.drawable.ic_history,
                CreditFragment()
            )
        } else {
            updateView(
                1,
                getString(R.string.in_app_name),
                R.drawable.ic_search_main,
                RecentFragment()
            )
        }

        binding.btnSearchMenu.setOnClickListener {
            route(this, SearchActivity::class)
        }
        binding.btnCreditHistoryMenu.setOnClickListener {
            route(this, CreditHistoryActivity::class)
        }
        binding.floatBtnDial.setOnClickListener {
            // Shown as a dialog fragment over the current page rather than replacing the
            // container.
            DialFragment().show(supportFragmentManager, "dialog")
        }
    }


    /**
     * Function use to fetch firebase config data
     * */
    private fun initFirebaseConfig() {
        // New keys are fetched only when either stored credential is empty; the callback only
        // logs, so startup does not wait for the fetch.
        if (Utils.isEmptyVal(FirebaseUtils.AUTH_USER_NAME) || Utils.isEmptyVal(FirebaseUtils.AUTH_PASSWORD)) {
            FirebaseConfig().fetchNewApiKeys(this) {
                Log.e(TAG, "INIT_FIREBASE >>> MAIN_SCREEN")
            }
        }
    }


    /**
     * Function use to show popup for 500 coins when new user in bordering
     *
     * */
    private fun showWelcomeBonusDialog() {
        welcomeBonusDialog = WelcomeBonusDialog(this@MainActivity)
        welcomeBonusDialog.showDialog(
            {
                // Starts a rewarded ad with this activity as its listener, so the outcome arrives
                // in onAdListener; the second action only closes the dialog.
                AdsUtils.showRewardedAd(this@MainActivity, this)
            },
            {
                welcomeBonusDialog.dismissDialog()
            }
        )
    }

    /**
     * Navigate to used fragment
     * */
    private fun updateView(pageNo: Int, title: String, icon: Int, fragment: Fragment) {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        // replace removes whatever fragment is in homeContainer before adding the new one; commit
        // is asynchronous, so the swap takes effect after this method returns.
        supportFragmentManager.beginTransaction().replace(R.id.homeContainer, fragment).commit()
        binding.textViewTitle.text = title
        currentPage = pageNo // Update current page tracking
        // Pages 1 and 2 show the dial button and both toolbar buttons; other pages hide dial and
        // search but keep credit history. For example, the settings tab passes 4 and -1, so the
        // check below also hides credit history and all three end up hidden.
        if (pageNo == 1 || pageNo == 2) {
            binding.floatBtnDial.visibility = View.VISIBLE
            binding.btnSearchMenu.visibility = View.VISIBLE
            binding.btnCreditHistoryMenu.visibility = View.VISIBLE
        } else {
            binding.floatBtnDial.visibility = View.GONE
            binding.btnSearchMenu.visibility = View.GONE
            binding.btnCreditHistoryMenu.visibility = View.VISIBLE
        }

        if (icon == -1 && pageNo == 4) {
            binding.btnCreditHistoryMenu.visibility = View.GONE
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every result to each fragment the manager currently holds, including results for
        // requests another fragment started, so each fragment has to check requestCode itself.
        supportFragmentManager.fragments.forEach { fragment ->
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        LanguageUtils().changeLanguage(this)
        // Users who have already rated get an exit confirmation; everyone else gets the rating
        // dialog, and on that path back never closes the activity.
        if (Utils.getBooleanPreferences(this@MainActivity, Utils.PREF_IS_RATED, false)) {
            // A second press within two seconds of the first skips the confirmation and runs the
            // default back handling.
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed()
                return
            }
            this.doubleBackToExitPressedOnce = true
            AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getString(R.string.exit))
                .setMessage(getString(R.string.are_you_sure_you_want_to_exit))
                .setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }.setNegativeButton(getString(R.string.no), null).show()
            Handler(Looper.getMainLooper()).postDelayed(
                { doubleBackToExitPressedOnce = false }, 2000
            )
        } else {
            // Created but not shown here; the rating dialog's listener shows and hides it while
            // the feedback URL is being fetched.
            val progressDialog = ProgressDialog(this)
            progressDialog.apply {
                setMessage(resources.getString(R.string.rating))
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }

            RateUsDialog(this).apply {
                showDialog(
                    this@MainActivity.resources.getString(R.string.in_app_name),
                    "com.valdenix.phone.call.wifi.calling",
                    this@MainActivity.resources.getString(R.string.encryption_key),
                    ContextCompat.getColor(this@MainActivity, R.color.colorPrimary),
                    true
                )
                // Passes the same preference file and key that the PREF_IS_RATED check above
                // reads.
                setSharedPref(Utils.SHARED_PREF, Utils.PREF_IS_RATED)
                setDialogListener(object : LibraryInterface.OnFetchingFeedbackUrl {
                    override fun showDialog() {
                        // The takeIf guards skip showing a dialog that is already visible and
                        // dismissing one that is already hidden, so repeated callbacks do nothing
                        // extra.
                        progressDialog.takeIf { !it.isShowing }?.show()
                    }

                    override fun dismissDialog() {
                        progressDialog.takeIf { it.isShowing }?.dismiss()
                    }
                })
            }
        }
    }


    private fun creditObserver(
        name: String,
        generatedCredits: Long,
        type: String,
        callback: () -> Unit
    ) {
        // Success needs both a non-null response and statusCode 1; only then is the bonus marked
        // earned and a reward popup shown whose action runs callback. Any other status shows the
        // response's own message, while a null response or the failure lambda shows a generic
        // error toast.
        Utils.callUpdateCoinAPI(this@MainActivity,
            generatedCredits,
            "1",
            "1",
            true,
            { response, statusCode, _ ->
                response?.let {
                    if (statusCode == 1) {
                        PreferenceUtil.setIsWelcomeBonusEarned(true)
                        val message = resources.getString(
                            R.string.string_welcome_bonus_reward_message,
                            Utils.getCoinEmojiWithValue(generatedCredits)
                        )
                        UIUtil.popReward(this, message, object : UIUtil.DialogActionListener {
                            override fun onAction() {
                                callback()
                            }

                        })
                    } else {
                        Utils.showToastMessage(
                            this@MainActivity, response.message
                        )
                    }
                } ?: Utils.showToastMessage(
                    this@MainActivity,
                    resources.getString(R.string.Msg_Something_Went_Wrong)
                )
            },
            { _, _, _ ->
                Utils.showToastMessage(
                    this@MainActivity, resources.getString(R.string.Msg_Something_Went_Wrong)
                )
            })
    }


    override fun onAdListener(isLoaded: Boolean, rewardedAd: LoadAds.Rewarded?) {
        try {
            // The welcome dialog is closed first whatever the outcome. Only a loaded ad that
            // reports ON_REWARDED_AD_COMPLETED credits the 500-coin bonus, other rewarded events
            // are ignored, and an ad that did not load shows a toast.
            welcomeBonusDialog.dismissDialog()
            when {
                isLoaded -> {
                    when (rewardedAd) {
                        LoadAds.Rewarded.ON_REWARDED_AD_COMPLETED -> {
                            creditObserver("Welcome Bonus", 500, "1") {}
                        }

                        else -> {

                        }
                    }
                }

                else -> Toast.makeText(
                    this@MainActivity,
                    resources.getString(R.string.ads_not_available),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    data class Menu(
        val viewBar: View,
        val imgViewIcon: ImageView,
        val menuText: TextView
    )
}
