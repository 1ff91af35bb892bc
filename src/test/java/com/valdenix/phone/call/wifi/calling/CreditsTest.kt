/*
 * Robolectric tests of earning and buying coins as a signed-up user against the stub server.
 * credits() signs up the user, loads the server's settings with Utils.callInitializeAPI before the
 * main screen is created, and opens the credits tab. history() asks the stub server for the coin
 * ledger directly, so what was credited is checked apart from the UI. Reward popups are found
 * among the dialogs Robolectric has shown by a view id they contain; gotIt checks a popup's
 * message and dismisses it. The sign-up credit is the ledger's first entry, so a size of 1 means
 * nothing was credited after it.
 */
package com.valdenix.phone.call.wifi.calling

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.anjlab.android.iab.v3.BillingProcessor
import com.google.gson.Gson
import com.valdenix.phone.call.wifi.calling.activity.BuyCreditsActivity
import com.valdenix.phone.call.wifi.calling.activity.MainActivity
import com.valdenix.phone.call.wifi.calling.fragment.CreditFragment
import com.valdenix.phone.call.wifi.calling.model.ResponseModel
import com.valdenix.phone.call.wifi.calling.util.AppEnum
import com.valdenix.phone.call.wifi.calling.util.FirebaseUtils
import com.valdenix.phone.call.wifi.calling.util.PreferenceUtil
import com.valdenix.phone.call.wifi.calling.util.Utils
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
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

/** The credits page, watching an ad for coins, buying credits, the reward popup. */
@RunWith(RobolectricTestRunner::class)
class CreditsTest : AppTest() {
    /**
     * Set by credits() and used by history() to sign its request.
     */
    private lateinit var user: ResponseModel.DATA
    /**
     * The same formatting the screens use, so texts compare exactly.
     */
    private fun coin(n: Long) = Utils.getCoinEmojiWithValue(n)
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A signed-up user with [coins], settings loaded by initialize as at start, on the credits tab. */
    private fun credits(coins: Long = 100): Pair<MainActivity, CreditFragment> {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        user = signUp(controller.get(), coins)
        PreferenceUtil.setIsWelcomeBonusEarned(true)
        var loaded = false
        // The settings must be loaded before setup, as at start. The main screen is created only
        // after the callback has fired.
        Utils.callInitializeAPI(controller.get(), user, { loaded = true }, {})
        waitFor { loaded }
        val main = controller.setup().get()
        idle()
        FirebaseUtils.IS_SHOW_REFERRAL = true // as the remote config sets it (statics outlive a test)
        // Tapping the menu view switches tabs through the navigation's own listener.
        main.findViewById<View>(R.id.menu_credits)!!.performClick()
        idle()
        return main to main.supportFragmentManager.findFragmentById(R.id.homeContainer) as CreditFragment
    }

    /** The server's coin history of the user, newest first (arranged check of what was credited). */
    private fun history(): List<ResponseModel.DATA.History> {
        // Only the first page of the ledger is read, so the checks rely on its small size here.
        val form = FormBody.Builder().add("user_id", user.user_id!!).add("user_token", user.user_token!!)
            .add("page_no", "1").build()
        return OkHttpClient().newCall(Request.Builder().url(server.url + "coin_history").post(form).build())
            .execute().use { Gson().fromJson(it.body!!.string(), ResponseModel::class.java) }.data!!.history!!
    }

    /**
     * The latest dialog still showing that contains [id]; null when none does. Dialogs that were
     * dismissed are skipped.
     */
    private fun dialogWith(id: Int): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    private fun tapDialog(id: Int) = dialogWith(id)!!.findViewById<View>(id)!!.performClick()

    private fun gotIt(message: String) {
        // The popup opens only after the server has answered the credit.
        waitFor { dialogWith(R.id.txtViewGotIt) != null }
        val popup = dialogWith(R.id.txtViewGotIt)!!
        assertEquals(message, popup.findViewById<TextView>(R.id.txtRewardMessage)!!.text.toString())
        popup.findViewById<View>(R.id.txtViewGotIt)!!.performClick()
        // Dismissing the popup is what updates the shown balance, as the asserts after a reward
        // show.
        idle()
    }

    /**
     * A null active network makes the app see no connection, so no ad can load.
     */
    private fun offline() =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
            .setActiveNetworkInfo(null)

    @Test
    fun creditsPageShowsBalanceAdLabelAndReferral() {
        val (main, page) = credits(coins = 120)
        val earn = page.binding.layoutEarn
        assertEquals(coin(120), page.binding.layoutCurrent.txtViewCurrentBalance.text.toString())
        // The label takes the watch-ad range from the loaded settings, here 20 to 50.
        assertEquals(main.getString(R.string.watch_ad_desp, "20-50"), earn.txtViewWatchAdsDesp.text.toString())
        assertEquals(View.VISIBLE, earn.cardReferralView.visibility)
        earn.btnCopy.performClick()
        val share = nextStarted(main)!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The referral link ends with the user's id as the referrer.
        assertEquals("https://play.google.com/store/apps/details?id=com.valdenix.phone.call.wifi.calling" +
            "&referrer=${user.user_id}", share.getStringExtra(Intent.EXTRA_TEXT))

        FirebaseUtils.IS_SHOW_REFERRAL = false
        main.findViewById<View>(R.id.menu_recent)!!.performClick()
        main.findViewById<View>(R.id.menu_credits)!!.performClick()
        idle()
        // Leaving the tab and coming back makes the page read the flag again, which now hides the
        // referral card.
        assertEquals(View.GONE, page.binding.layoutEarn.cardReferralView.visibility)
    }

    @Test
    fun watchingAnAdCreditsARandomAmountInTheSettingsRange() {
        val (main, page) = credits(coins = 100)
        page.binding.layoutEarn.textViewWatch.performClick()
        tapDialog(R.id.btnWatchAd)
        // Two entries: the sign-up credit and the reward for the ad.
        waitFor { history().size == 2 }
        val earned = history()[0]
        // Entry type "1" and coin_for "2" mark this reward in the ledger; coin_for "3" marks a
        // purchase below.
        assertEquals(listOf("1", "2"), listOf(earned.entryType, earned.coinFor))
        assertTrue("${earned.coin}", earned.coin!! in 20L..50L)
        // The balance shown stays at 100 until the popup is dismissed.
        assertEquals(coin(100), page.binding.layoutCurrent.txtViewCurrentBalance.text.toString())
        gotIt(main.getString(R.string.string_reward_message, coin(earned.coin!!)))
        // For example a reward of 37 shows as 137.
        assertEquals(coin(100 + earned.coin!!), page.binding.layoutCurrent.txtViewCurrentBalance.text.toString())
        assertNull(dialogWith(R.id.btnWatchAd))
    }

    @Test
    fun watchAdCancelledOrWithNoAdCreditsNothing() {
        val (main, page) = credits(coins = 100)
        val watch = page.binding.layoutEarn.textViewWatch
        watch.performClick()
        tapDialog(R.id.btnCancel)
        idle()
        // Cancel closes the dialog and starts nothing.
        assertNull(dialogWith(R.id.btnCancel))

        offline()
        watch.performClick()
        tapDialog(R.id.btnWatchAd)
        idle()
        assertEquals(main.getString(R.string.ads_not_available), ShadowToast.getTextOfLatestToast())
        assertNull(dialogWith(R.id.btnWatchAd))
        // Without an ad the button text goes back to its idle text.
        assertEquals(main.getString(R.string.watch), watch.text.toString())
        // Still just the sign-up entry, so nothing was credited.
        assertEquals(1, history().size)
        assertEquals(coin(100), page.binding.layoutCurrent.txtViewCurrentBalance.text.toString())
    }

    private fun open(from: Activity): BuyCreditsActivity {
        // The buy screen is built from the intent the previous screen started, since Robolectric
        // does not start it.
        val buy = Robolectric.buildActivity(BuyCreditsActivity::class.java, nextStarted(from)!!).setup().get()
        waitFor { buy.binding.rvBuyCredits.adapter != null }
        // Measuring and laying out the list makes its view holders exist for row().
        buy.binding.rvBuyCredits.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        return buy
    }

    private fun BuyCreditsActivity.row(i: Int) = binding.rvBuyCredits.findViewHolderForAdapterPosition(i)!!.itemView
    private fun BuyCreditsActivity.buyRow(i: Int) = row(i).findViewById<View>(R.id.txtBuy)!!.performClick()
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun buyingCreditsListsPackagesAndCreditsOnlyAPaidPurchase() {
        val (main, page) = credits(coins = 100)
        page.binding.loutBuyCredits.performClick()
        val buy = open(main)
        // Opened from the credits page, the screen shows back and hides close.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(buy.binding.imgBack.visibility, buy.binding.imgClose.visibility))
        assertEquals(2, (buy.binding.rvBuyCredits.layoutManager as GridLayoutManager).spanCount)
        assertEquals(3, buy.binding.rvBuyCredits.adapter!!.itemCount)
        val rows = (0..2).map { buy.row(it).run { listOf(text(R.id.txtTitle), text(R.id.txtValue), text(R.id.txtCoinsValue)) } }
        // The three packages in the server's order, with price and coins.
        assertEquals(listOf(listOf("Starter", "$0.99", coin(1000)), listOf("Popular", "$4.99", coin(6000)),
            listOf("Best value", "$9.99", coin(13000))), rows)

        // This purchase comes back unpaid, so no popup appears and the ledger stays at one entry.
        buy.buyRow(1) // the stand-in answers unpaid
        idle()
        assertNull(dialogWith(R.id.txtViewGotIt))
        assertEquals(1, history().size)

        // After markPurchased for this product id, the next purchase of the same row counts as
        // paid.
        BillingProcessor.markPurchased("coins_6000")
        buy.buyRow(1)
        gotIt(buy.getString(R.string.string_buy_credits_reward_message, coin(6000)))
        // The paid purchase is credited as entry type "1" with coin_for "3" for 6000 coins.
        assertEquals(listOf("1", "3", 6000L), history()[0].run { listOf(entryType, coinFor, coin) })
        // 100 plus 6000.
        assertEquals(coin(6100), buy.binding.layoutBalance.txtViewCurrentBalance.text.toString())
        // The purchase was consumed, so buying again is unpaid and credits nothing more.
        buy.buyRow(1) // consumed: unpaid again
        idle()
        assertEquals(2, history().size)
        buy.binding.imgBack.performClick()
        assertTrue(buy.isFinishing)
    }

    @Test
    fun buyCreditsFromTheCallSheetHasCloseAndShowsBillingErrors() {
        // Started with the floating page type, as the call sheet does when the balance is too low.
        val buy = Robolectric.buildActivity(BuyCreditsActivity::class.java, Intent() // as the call sheet opens it
            .putExtra("BUY_CREDIT_PAGE_TYPE", AppEnum.BuyCreditsPageType.IS_FLOATING_SCREEN)).setup().get()
        // The floating form swaps the back button for a close button.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(buy.binding.imgBack.visibility, buy.binding.imgClose.visibility))
        // The error code passed here is shown as the network-down message.
        buy.onBillingError(2, null)
        assertEquals(buy.getString(R.string.network_connection_down), ShadowToast.getTextOfLatestToast())
        buy.binding.imgClose.performClick()
        assertTrue(buy.isFinishing)
    }
}
