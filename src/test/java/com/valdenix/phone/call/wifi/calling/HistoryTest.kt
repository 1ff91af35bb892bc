/*
 * Checks recent calls, a number's call history and the credit history against records posted to
 * the test server before the main screen opens. launch signs a user up on a controller that is not
 * yet set up, runs the arranging posts, then calls setup, so the first requests already see the
 * data. The lists load 50 rows a page, with a loading row at the end. nextPage and
 * failedThenNextPage scroll to that row and wait on the adapter; the latter first points
 * FirebaseUtils.BASE_URL at a closed port so one load fails with a toast.
 */
package com.valdenix.phone.call.wifi.calling

import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valdenix.phone.call.wifi.calling.activity.CallHistoryActivity
import com.valdenix.phone.call.wifi.calling.activity.CreditHistoryActivity
import com.valdenix.phone.call.wifi.calling.activity.MainActivity
import com.valdenix.phone.call.wifi.calling.fragment.InitCallFragment
import com.valdenix.phone.call.wifi.calling.fragment.RecentFragment
import com.valdenix.phone.call.wifi.calling.model.ResponseModel
import com.valdenix.phone.call.wifi.calling.util.FirebaseUtils
import com.valdenix.phone.call.wifi.calling.util.PreferenceUtil
import com.valdenix.phone.call.wifi.calling.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Recent calls, a number's call history and the credit history, as the server holds them. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest : AppTest() {

    /**
     * Set by launch before arrange runs, so call and the posts in arrange can use it; reading it
     * before launch throws.
     */
    private lateinit var user: ResponseModel.DATA

    /** The main screen of a signed-up user, with [arrange] run on the server before it opens. */
    private fun launch(coins: Long = 0, arrange: () -> Unit = {}): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // The user is signed up before setup, so the login is stored before onCreate; coins is the
        // starting server balance.
        user = signUp(controller.get(), coins)
        PreferenceUtil.setIsWelcomeBonusEarned(true)
        arrange()
        return controller.setup().get()
    }

    private fun call(code: String, iso: String, number: String) {
        post("calling", user, "entry_type" to "1", "country_code" to code, "country_iso" to iso, "mobile_no" to number)
        // The second post carries total_time 65, which the credit test sees as 2 started minutes
        // at 15 each, a debit of 30.
        post("calling", user, "entry_type" to "2", "total_time" to "65")
    }

    /** Row [position] as the screen has laid the list out, without the fixed-size layout of [row]. */
    private fun RecyclerView.shownRow(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    /** Scrolls to the end of the list and waits for the next page: [total] rows, no loading row. */
    private fun RecyclerView.nextPage(total: Int) {
        // Scrolling to the last item, the loading row, starts the next load.
        scrollToPosition(adapter!!.itemCount - 1)
        // Done when the count reaches total and the last item has view type 1, a data row; the
        // loading row has type 0.
        waitFor { adapter!!.itemCount == total && adapter!!.getItemViewType(total - 1) == 1 }
    }

    /** The next page fails first (nothing listens at the server's address): the rows stay, and a later scroll gets it. */
    private fun RecyclerView.failedThenNextPage(total: Int) {
        val shown = adapter!!.itemCount
        // Counts taken before the failing load, so the wait sees a new toast and the check after
        // it compares against them.
        val toasts = ShadowToast.shownToastCount()
        FirebaseUtils.BASE_URL = "http://127.0.0.1:1/wifi_calling/api/"
        scrollToPosition(shown - 1)
        waitFor { ShadowToast.shownToastCount() > toasts }
        // After the failure the list stays visible and keeps every row, the loading row included.
        assertEquals(listOf(View.VISIBLE, shown), listOf(visibility, adapter!!.itemCount))
        FirebaseUtils.BASE_URL = server.url
        // Scrolling away to the top before nextPage scrolls back to the end is what makes the list
        // try the page again.
        scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        nextPage(total)
    }

    @Test
    fun recentPagesTheServersCallsAndOpensTheirHistoryAndTheCallSheet() {
        FakeContacts.rows.clear()
        // The fake provider is refilled before it is registered under the contacts authority, so
        // Alice is the only contact a lookup can find.
        FakeContacts.rows += arrayOf<Any>(1L, "Alice", "+44 7911 123456") // stored with spaces, as phones store it
        Robolectric.setupContentProvider(FakeContacts::class.java, ContactsContract.AUTHORITY)
        val main = launch {
            // 51 calls to the contact, then one newer call to a non-contact: 52 rows over two
            // pages.
            repeat(51) { call("44", "GB", "7911123456") }
            call("1", "US", "2025550199")
        }
        val recent = main.supportFragmentManager.findFragmentById(R.id.homeContainer) as RecentFragment
        val list = recent.binding.listRecentCalls
        waitFor { list.adapter!!.itemCount == 51 } // a page of 50 and the loading row
        assertEquals(0, list.adapter!!.getItemViewType(50))
        fun texts(i: Int) = listOf(R.id.txt_view_display_name, R.id.txt_view_icon, R.id.txt_view_timestamp)
            .map { list.shownRow(i).findViewById<TextView>(it).text.toString() }
        val now = main.getString(R.string.time_just_now)
        // Newest first: the non-contact row shows the full international number, and the contact
        // row shows Alice with A as icon text.
        assertEquals(listOf("+12025550199", "1", now), texts(0)) // a number that is no contact
        assertEquals(listOf("Alice", "A", now), texts(1))
        // 52 means both pages and no loading row, after one failed attempt.
        list.failedThenNextPage(52)
        list.scrollToPosition(51)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // its layout
        fun View.screenTop() = IntArray(2).also { getLocationOnScreen(it) }[1]
        val lastCall = list.shownRow(51).findViewById<View>(R.id.btnCall) // at the end, clear of the dial button
        // The last row's call button has to end above the top of the floating dial button, so the
        // list leaves room at its end.
        assertTrue(lastCall.screenTop() + lastCall.height <= main.findViewById<View>(R.id.floatBtnDial).screenTop())

        list.scrollToPosition(1)
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        // Tapping a row opens the call history of that number, named after the contact.
        list.shownRow(1).performClick()
        val opened = nextStarted(main)!!
        assertEquals(CallHistoryActivity::class.java.name, opened.component!!.className)
        val history = Robolectric.buildActivity(CallHistoryActivity::class.java, opened).setup().get()
        assertEquals("Alice", history.binding.textViewName.text.toString())
        val calls = history.binding.listRecents
        waitFor { calls.adapter!!.itemCount == 51 }
        // That number has 51 calls, so its history also shows 50 plus a loading row first, and the
        // second page brings the total to exactly 51.
        calls.failedThenNextPage(51)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // rows take taps again 1 s after the last
        list.shownRow(1).findViewById<View>(R.id.btnCall).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The call button adds InitCallFragment as a child fragment under that tag.
        assertTrue(recent.childFragmentManager.findFragmentByTag("InitCallFragment") is InitCallFragment)
    }

    @Test
    fun creditHistoryPagesLabelledCreditsAndDebits() {
        // The starting 100 coins appear as the welcome bonus, the oldest entry; 49 credits of 20
        // and the call debit follow, 51 entries in all.
        val main = launch(coins = 100) { // a welcome bonus credit, then ad credits and a call
            repeat(49) { post("coin", user, "entry_type" to "1", "coin_for" to "2", "coin" to "20") }
            call("44", "GB", "7911123456") // 2 started minutes at 15
        }
        main.findViewById<View>(R.id.btnCreditHistoryMenu).performClick()
        val screen = Robolectric.buildActivity(CreditHistoryActivity::class.java, nextStarted(main)).setup().get()
        val list = screen.binding.listCreditHistory
        fun row(position: Int) = list.shownRow(position).let { row ->
            listOf(R.id.textViewType, R.id.textViewName, R.id.textViewCredits).map { row.findViewById<TextView>(it) }
        }
        fun color(id: Int) = ContextCompat.getColor(main, id)
        // The 50 newest entries plus the loading row.
        waitFor { list.adapter!!.itemCount == 51 }
        val debit = row(0)
        assertEquals(listOf(main.getString(R.string.Debit), main.getString(R.string.called) + " +447911123456",
            Utils.getCoinEmojiWithValue(30)), debit.map { it.text.toString() })
        // A debit shows its type and amount in red.
        assertEquals(listOf(color(R.color.colorRed), color(R.color.colorRed)), listOf(debit[0].currentTextColor, debit[2].currentTextColor))
        list.failedThenNextPage(51)
        // The welcome bonus is the oldest entry, last at position 50, and is labelled as a credit
        // in the primary color.
        val bonus = row(50)
        assertEquals(listOf(main.getString(R.string.Credit), main.getString(R.string.welcome_bonus)), bonus.take(2).map { it.text.toString() })
        assertEquals(color(R.color.colorPrimary), bonus[0].currentTextColor)
    }

    @Test
    fun emptyHistoriesShowTheirEmptyViewsAndAFailedRequestTheError() {
        val main = launch()
        val empty = (main.supportFragmentManager.findFragmentById(R.id.homeContainer) as RecentFragment).binding
        // With no calls, the empty layout replaces the list.
        waitFor { empty.layoutNoRecents.visibility == View.VISIBLE && empty.listRecentCalls.visibility == View.GONE }
        main.findViewById<View>(R.id.btnCreditHistoryMenu).performClick()
        val credits = Robolectric.buildActivity(CreditHistoryActivity::class.java, nextStarted(main)).setup().get().binding
        waitFor { credits.layoutNoCreditHistory.visibility == View.VISIBLE && credits.listCreditHistory.visibility == View.GONE }
        assertEquals(main.getString(R.string.no_credit_history), credits.noResult.txtViewMessage.text.toString())

        FirebaseUtils.BASE_URL = "http://127.0.0.1:1/wifi_calling/api/" // nothing listens there
        main.findViewById<View>(R.id.menu_contacts).performClick()
        // Switching to contacts and back makes the recent tab load again, this time against the
        // closed port.
        main.findViewById<View>(R.id.menu_recent).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val failed = (main.supportFragmentManager.findFragmentById(R.id.homeContainer) as RecentFragment).binding
        waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.Msg_Something_Went_Wrong) }
        // A failed request leaves the empty layout shown, together with the error toast.
        assertEquals(View.VISIBLE, failed.layoutNoRecents.visibility)
    }
}
