/*
 * Drives MainActivity under Robolectric as a signed-up user: bottom navigation, losing and
 * regaining the network, the welcome-bonus offer, the rating and exit prompts on back press, and
 * the settings rows. Each test starts through launch, and each action is followed by idling the
 * main looper so posted work, such as fragment changes, has run before asserting.
 */
package com.valdenix.phone.call.wifi.calling

import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.ump.ConsentInformation
import com.valdenix.phone.call.wifi.calling.activity.CreditHistoryActivity
import com.valdenix.phone.call.wifi.calling.activity.LanguageActivity
import com.valdenix.phone.call.wifi.calling.activity.MainActivity
import com.valdenix.phone.call.wifi.calling.activity.SearchActivity
import com.valdenix.phone.call.wifi.calling.fragment.ContactFragment
import com.valdenix.phone.call.wifi.calling.fragment.CreditFragment
import com.valdenix.phone.call.wifi.calling.fragment.DialFragment
import com.valdenix.phone.call.wifi.calling.fragment.RecentFragment
import com.valdenix.phone.call.wifi.calling.fragment.SettingsFragment
import com.valdenix.phone.call.wifi.calling.model.ResponseModel
import com.valdenix.phone.call.wifi.calling.util.FirebaseUtils
import com.valdenix.phone.call.wifi.calling.util.PreferenceUtil
import com.valdenix.phone.call.wifi.calling.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The main screen as a signed-up user reaches it: bottom nav, no internet, welcome bonus, back press, settings. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : AppTest() {
    private lateinit var user: ResponseModel.DATA

    /**
     * Signs a user up and stores the bonus flag using the not-yet-created activity, and only then
     * calls setup(), so both are in place while the activity is created and resumed; the idle runs
     * what start-up posted.
     */
    private fun launch(intent: Intent? = null, bonusEarned: Boolean = true, coins: Long = 0): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent)
        user = signUp(controller.get(), coins)
        PreferenceUtil.setIsWelcomeBonusEarned(bonusEarned)
        return controller.setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun MainActivity.page() = supportFragmentManager.findFragmentById(R.id.homeContainer)

    /**
     * Idles after the click so a fragment transaction or dialog posted by it has happened before
     * the caller asserts.
     */
    private fun MainActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shown(v: View) = v.visibility == View.VISIBLE

    @Test
    fun bottomNavSwapsPagesTitleAndButtons() {
        val main = launch()
        val b = main.binding
        // page, fragment, title, dial, search, history
        val pages = listOf(
            Triple(R.id.menu_contacts, ContactFragment::class.java, R.string.home_contacts) to listOf(true, true, true),
            Triple(R.id.menu_credits, CreditFragment::class.java, R.string.menu_credits) to listOf(false, false, true),
            Triple(R.id.menu_settings, SettingsFragment::class.java, R.string.menu_settings) to listOf(false, false, false),
            Triple(R.id.menu_recent, RecentFragment::class.java, R.string.in_app_name) to listOf(true, true, true))
        // The loop ends on the recent page, where the dial, search and credit history buttons are
        // all shown, before those three are tapped below.
        for ((page, buttons) in pages) {
            main.tap(page.first)
            assertEquals(page.second, main.page()!!.javaClass)
            assertEquals(main.getString(page.third), b.textViewTitle.text.toString())
            assertEquals(buttons, listOf(shown(b.floatBtnDial), shown(b.btnSearchMenu), shown(b.btnCreditHistoryMenu)))
        }
        main.tap(R.id.btnSearchMenu)
        assertEquals(SearchActivity::class.java.name, nextStarted(main)!!.component!!.className)
        main.tap(R.id.btnCreditHistoryMenu)
        assertEquals(CreditHistoryActivity::class.java.name, nextStarted(main)!!.component!!.className)
        main.tap(R.id.floatBtnDial)
        assertTrue(main.supportFragmentManager.findFragmentByTag("dialog") is DialFragment)

        // A second activity started with NOTIFICATION_INTENT set must open on the credits page and
        // title.
        val fromNotification = launch(Intent().putExtra("NOTIFICATION_INTENT", true))
        assertTrue(fromNotification.page() is CreditFragment)
        assertEquals(main.getString(R.string.menu_credits), fromNotification.binding.textViewTitle.text.toString())
    }

    @Test
    fun noInternetDialogShowsAndGoesWhenTheConnectionReturns() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val shadow = shadowOf(cm)
        // Enabled before launch so any callbacks the activity registers are told of later reports.
        shadow.setNetworkCallbacksEnabled(true)
        val main = launch()
        val info = cm.activeNetworkInfo
        val net = cm.activeNetwork!!
        val caps = cm.getNetworkCapabilities(net)!!
        // Re-sends the unchanged capabilities and idles, so between steps only activeNetworkInfo
        // differs.
        fun report() = shadow.setNetworkCapabilities(net, caps).also { shadowOf(Looper.getMainLooper()).idle() }
        report()
        assertNull(main.dialog)
        shadow.setActiveNetworkInfo(null)
        report()
        assertTrue(main.dialog!!.isShowing)
        shadow.setActiveNetworkInfo(info)
        report()
        assertFalse(main.dialog!!.isShowing)
    }

    /**
     * The latest shown dialog holding a view with this id; last() throws when none does.
     */
    private fun dialogWith(id: Int): Dialog = ShadowDialog.getShownDialogs().last { it.findViewById<View>(id) != null }

    @Test
    fun welcomeBonusCreditsTheServersNewTotalOrShowsTheError() {
        // Worked numbers: 30 coins locally, 100 on the server, a 500 bonus; expecting 600 rather
        // than 530 means the balance comes from the server's new total.
        val main = launch(bonusEarned = false, coins = 30)
        post("coin", user, "entry_type" to "1", "coin_for" to "2", "coin" to "70") // the server holds 100
        val offer = dialogWith(R.id.btnWatchAd)
        offer.findViewById<View>(R.id.btnWatchAd).performClick()
        waitFor { PreferenceUtil.isWelcomeBonusEarned() }
        assertFalse(offer.isShowing)
        assertEquals(600L, Utils.getCoinBalance())
        assertEquals(main.getString(R.string.string_welcome_bonus_reward_message, Utils.getCoinEmojiWithValue(500)),
            dialogWith(R.id.txtRewardMessage).findViewById<TextView>(R.id.txtRewardMessage).text.toString())

        // A fresh activity with 0 coins whose bonus request fails must leave the flag false and
        // show the generic error toast.
        launch(bonusEarned = false)
        FirebaseUtils.BASE_URL = "http://127.0.0.1:1/wifi_calling/api/" // nothing listens there
        dialogWith(R.id.btnWatchAd).findViewById<View>(R.id.btnWatchAd).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.Msg_Something_Went_Wrong) }
        assertFalse(PreferenceUtil.isWelcomeBonusEarned())
    }

    @Test
    fun backPressAsksForARatingThenConfirmsExit() {
        val main = launch()
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val rate = ShadowDialog.getLatestDialog()
        val stars = rate.window!!.decorView.findViewsOf(RatingBar::class.java).single()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val now = SystemClock.uptimeMillis()
            stars.dispatchTouchEvent(MotionEvent.obtain(now, now, action, stars.width - 1f, stars.height / 2f, 0))
        }
        assertTrue(Utils.getBooleanPreferences(main, Utils.PREF_IS_RATED, false))
        assertFalse(rate.isShowing)

        main.onBackPressed()
        val exit = ShadowDialog.getLatestDialog()
        assertEquals(main.getString(R.string.are_you_sure_you_want_to_exit), exit.findViewById<TextView>(android.R.id.message).text.toString())
        // Idling 2100 ms passes the 2 s window, so the next press shows a new dialog; a press
        // right after it finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        main.onBackPressed() // more than 2 s later: asks again
        assertTrue(ShadowDialog.getLatestDialog() !== exit && !main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun settingsRowsSendTheirIntents() {
        val main = launch()
        main.tap(R.id.menu_settings)
        val b = (main.page() as SettingsFragment).binding
        assertEquals(View.GONE, b.loutPrivacyPolicyConsent.visibility)
        // Clicks a row and returns the intent it started; throws if none was.
        fun open(row: View): Intent = row.performClick().let { nextStarted(main)!! }
        val language = open(b.loutCallerID)
        assertEquals(LanguageActivity::class.java.name, language.component!!.className)
        assertTrue(language.getBooleanExtra("fromSetting", false))
        assertEquals("https://play.google.com/store/apps/details?id=${main.packageName}", open(b.loutRateApp).dataString)
        val share = open(b.loutShareApp).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.action == Intent.ACTION_SEND && share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(main.packageName))
        assertEquals(Utils.URL_PRIVACY_POLICY, open(b.loutPrivacyPolicy).dataString)
        val mail = open(b.loutContactUs)
        assertEquals(listOf(Intent.ACTION_SENDTO, Utils.DEVELOPER_EMAIL), listOf(mail.action, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single()))

        // requirementStatus is a static field shared by every test in the process, so finally
        // restores it even when the assertion fails.
        ConsentInformation.requirementStatus = ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        try {
            main.tap(R.id.menu_recent)
            main.tap(R.id.menu_settings)
            assertEquals(View.VISIBLE, (main.page() as SettingsFragment).binding.loutPrivacyPolicyConsent.visibility)
        } finally {
            ConsentInformation.requirementStatus = ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED
        }
    }
}

/** The views of type [type] under this one. */
private fun <T : View> View.findViewsOf(type: Class<T>): List<T> = when {
    // Depth-first, self before children: a matching view is returned without searching inside it,
    // and a ViewGroup yields its children's matches in child order.
    type.isInstance(this) -> listOf(type.cast(this)!!)
    this is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findViewsOf(type) }
    else -> emptyList()
}
