/*
 * Robolectric tests that drive the calling screens end to end against the stub server.
 * FakeContacts is registered as the contacts provider, so the app reads the rows each test adds.
 * Helpers sign up a user with a coin balance before the main screen is created, open the contacts
 * tab, and wait for a call sheet until its call button is enabled. advance moves the main looper's
 * clock so the call screen's timers fire at once. waitFor pumps the looper until replies from
 * OkHttp threads have come back. Debits are checked through Utils.getCoinBalance and the screens
 * that show the balance.
 */
package com.valdenix.phone.call.wifi.calling

import android.app.ProgressDialog
import android.content.Context
import android.media.AudioManager
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.valdenix.phone.call.wifi.calling.activity.BuyCreditsActivity
import com.valdenix.phone.call.wifi.calling.activity.CallActivity
import com.valdenix.phone.call.wifi.calling.activity.CallHistoryActivity
import com.valdenix.phone.call.wifi.calling.activity.MainActivity
import com.valdenix.phone.call.wifi.calling.activity.SearchActivity
import com.valdenix.phone.call.wifi.calling.fragment.ContactFragment
import com.valdenix.phone.call.wifi.calling.fragment.InitCallFragment
import com.valdenix.phone.call.wifi.calling.model.Contact
import com.valdenix.phone.call.wifi.calling.util.AppEnum
import com.valdenix.phone.call.wifi.calling.util.FirebaseUtils
import com.valdenix.phone.call.wifi.calling.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The contacts page, search, dial pad, call sheet and the call, over a filled contacts provider. */
@RunWith(RobolectricTestRunner::class)
class CallsTest : AppTest() {

    /**
     * Rows in FakeContacts' order: contact id, name, number. Bob's number has a space and a dash,
     * which shows how the app rewrites numbers, for example in the history extra checked below.
     */
    private val alice = arrayOf<Any>(1L, "Alice", "+447911123456")
    private val bob = arrayOf<Any>(2L, "Bob", "+1 650-253-0000")

    @Before
    fun setUp() {
        // rows is a static list shared by every test, so it is emptied before each one.
        FakeContacts.rows.clear()
        // Registered under the contacts authority so the app's ContactsContract queries, including
        // the phone lookup of the recent list, reach FakeContacts.
        Robolectric.setupContentProvider(FakeContacts::class.java, ContactsContract.AUTHORITY)
        // The endpoint's credentials come only from the remote config that the main screen fetches.
        FirebaseUtils.AUTH_USER_NAME = ""
        FirebaseUtils.AUTH_PASSWORD = ""
        Utils.resetReloadParams()
    }

    /**
     * idleFor moves the looper's clock forward and runs every task that falls due. advance(0) only
     * runs what is due now, such as pending fragment transactions.
     */
    private fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()
    /**
     * Looks the view up from the activity's decor view.
     */
    private fun text(screen: android.app.Activity, id: Int) = text(screen.window.decorView, id)

    /** The main screen of a signed-up user holding [coins]. */
    private fun main(coins: Long): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // The login must be stored before setup, because the main screen reads it while being
        // created.
        signUp(controller.get(), coins)
        return controller.setup()
    }

    /** The contacts tab of [main] once its contacts are read. */
    private fun contactsPage(main: MainActivity): View {
        // Setting the selected item runs the navigation listener. advance(0) then commits the
        // fragment transaction it posts.
        main.binding.bottomNav.selectedItemId = R.id.menu_contacts
        advance(0)
        val page = (main.supportFragmentManager.findFragmentById(R.id.homeContainer) as ContactFragment).requireView()
        // The progress layout going away marks the end of the contacts read.
        waitFor { page.findViewById<View>(R.id.layoutProgress).visibility == View.GONE }
        return page
    }

    /** Lays [list] out and gives its row at [position]. */
    /** The call sheet shown in [fragments], once the server's rate has come. */
    private fun sheet(fragments: androidx.fragment.app.FragmentManager): View {
        // Lets the transaction that shows the sheet commit before it is looked up by tag.
        advance(0)
        val sheet = (fragments.findFragmentByTag("InitCallFragment") as InitCallFragment).requireView()
        // The call button stays disabled until the rate request has been answered, so this waits
        // for the server.
        waitFor { sheet.findViewById<View>(R.id.materialBtnCall).isEnabled }
        return sheet
    }

    @Test
    fun contactsPageListsReloadsAndOpensSheetAndHistory() {
        val main = main(0).get()
        val page = contactsPage(main)
        // With no rows in the provider, the page shows its empty state.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.layoutNoContacts).visibility)

        FakeContacts.rows += listOf(alice, bob)
        val refresh = page.findViewById<SwipeRefreshLayout>(R.id.refresh)
        refresh.isRefreshing = true // as the pull does, then it calls the page's listener
        // SwipeRefreshLayout has no getter for its listener, so reflection reads the private
        // field. Calling it runs the page's reload just as a pull would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        val list = page.findViewById<RecyclerView>(R.id.recycleViewContacts)
        waitFor { list.adapter!!.itemCount == 2 }
        // The reload has to clear the refreshing flag itself once the contacts are read again.
        assertFalse(refresh.isRefreshing)
        assertEquals(View.GONE, page.findViewById<View>(R.id.layoutNoContacts).visibility)
        val first = list.row(0)
        assertEquals("Alice", text(first, R.id.txt_view_display_name))
        assertEquals("+447911123456", text(first, R.id.txt_view_phone_no))
        // The icon shows the first letter of the name.
        assertEquals("A", text(first, R.id.txt_view_icon))

        // Tapping the row body, not its call button, opens CallHistoryActivity with the contact as
        // a JSON extra.
        list.row(1).performClick()
        val history = nextStarted(main)!!
        assertEquals(CallHistoryActivity::class.java.name, history.component!!.className)
        // The space of "+1 650-253-0000" is gone, but the dash is kept.
        assertEquals("+1650-253-0000", Gson().fromJson(history.getStringExtra("contact"), Contact::class.java).phoneNo)

        first.findViewById<View>(R.id.btnCall).performClick()
        // The sheet is shown from the contacts fragment, so it lives in that fragment's child
        // manager.
        val fragments = main.supportFragmentManager.findFragmentById(R.id.homeContainer)!!.childFragmentManager
        assertEquals("+447911123456", text(sheet(fragments), R.id.texViewPhoneNo))
    }

    @Test
    fun searchFiltersByNameOrNumberAndRefusesLeadingSpace() {
        FakeContacts.rows += listOf(alice, bob)
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val list = search.findViewById<RecyclerView>(R.id.recycleViewContacts)
        waitFor { list.adapter!!.itemCount == 2 }
        val field = search.binding.editTextSearch
        // Upper case "ALI" still matches "Alice", so the name match ignores case.
        field.setText("ALI")
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Alice", text(list.row(0), R.id.txt_view_display_name))
        // A query of digits also finds a contact by its number.
        field.setText("650 253")
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Bob", text(list.row(0), R.id.txt_view_display_name))

        // A leading space is refused: a toast, the field emptied, and the unfiltered list of both
        // contacts back.
        field.setText(" a")
        assertEquals(search.getString(R.string.at_starting_not_allow_space), ShadowToast.getTextOfLatestToast())
        assertEquals("", field.text.toString())
        assertEquals(2, list.adapter!!.itemCount)

        // When nothing matches, the empty view replaces the contact fragment.
        field.setText("zzz")
        assertEquals(View.VISIBLE, search.binding.noMedia.visibility)
        assertEquals(View.GONE, search.binding.contactFragment.visibility)
    }

    /** Dial a number, place and end the call; the balance and the recent list show it. */
    @Test
    fun dialPlaceAndEndCallDebitsBalanceAndShowsInRecents() {
        FakeContacts.rows += alice
        val mainController = main(100)
        val main = mainController.get()
        // Waiting for the empty recents view makes sure the first load finished before the call
        // adds a row.
        waitFor { main.findViewById<View>(R.id.layoutNoRecents).visibility == View.VISIBLE }

        main.binding.floatBtnDial.performClick()
        advance(0)
        // The dial pad opens as a dialog fragment under the tag "dialog".
        val dial = main.supportFragmentManager.findFragmentByTag("dialog")!!.requireView()
        dial.findViewById<View>(R.id.layoutSelectCountry).performClick()
        val picker = dial.findViewById<View>(R.id.layoutCountry)
        // Filtering the country list first makes row 0 the country the test wants.
        picker.findViewById<TextView>(R.id.editTextSearch).text = "United Kingdom"
        picker.findViewById<RecyclerView>(R.id.listCountries).row(0).performClick()
        assertEquals("+44", text(dial, R.id.textViewDialCode))
        val keys = listOf(R.id.dial_0, R.id.dial_1, R.id.dial_2, R.id.dial_3, R.id.dial_4,
            R.id.dial_5, R.id.dial_6, R.id.dial_7, R.id.dial_8, R.id.dial_9)
        // Each digit minus '0' gives its index into keys, so "7" clicks dial_7.
        fun press(digits: String) = digits.forEach { dial.findViewById<View>(keys[it - '0']).performClick() }
        press("79119")
        dial.findViewById<View>(R.id.btnBackspace).performClick()
        // "79119" less its last digit, removed by backspace.
        assertEquals("7911", text(dial, R.id.textViewPhoneNo))
        val matches = dial.findViewById<RecyclerView>(R.id.listContacts)
        // The partial number is enough to match Alice's stored number.
        waitFor { matches.adapter!!.itemCount == 1 }
        assertEquals("Alice", text(matches.row(0), R.id.txt_view_display_name))
        dial.findViewById<View>(R.id.btnClear).performClick()
        assertEquals("", text(dial, R.id.textViewPhoneNo))
        // After clear, the full national number is typed; with +44 it becomes Alice's full number
        // on the sheet.
        press("7911123456")
        dial.findViewById<View>(R.id.btnCall).performClick()

        val sheet = sheet(main.supportFragmentManager)
        assertEquals("+447911123456", text(sheet, R.id.texViewPhoneNo))
        // The stub server's rate for this number is 15 coins a minute.
        assertEquals(main.getString(R.string.calls_rate_per_minute, Utils.getCoinEmojiWithValue(15)),
            text(sheet, R.id.textViewCallRate))
        assertEquals(Utils.getCoinEmojiWithValue(100), text(sheet, R.id.textViewCurrentBalance))
        sheet.findViewById<View>(R.id.materialBtnCall).performClick()
        val intent = nextStarted(main)!!
        // Pausing the main screen as the call screen covers it; resuming later reloads the recents
        // and balance.
        mainController.pause()

        // Robolectric does not start the next activity itself, so the call screen is built from
        // the captured intent.
        val call = Robolectric.buildActivity(CallActivity::class.java, intent).setup().get()
        assertEquals("+447911123456", text(call, R.id.txtContactPhoneNo))
        advance(1000) // the endpoint logs in with the remote config's credentials and rings
        // One second in, the call rings; one more second and it is answered at 00:00.
        assertEquals(call.getString(R.string.calls_ringing), text(call, R.id.txtViewCallDuration))
        advance(1000)
        assertEquals("00:00", text(call, R.id.txtViewCallDuration))
        advance(5000)
        // Five seconds after answering the duration reads 00:05.
        assertEquals("00:05", text(call, R.id.txtViewCallDuration))
        for (id in listOf(R.id.imgViewMute, R.id.imgViewSpeaker, R.id.imgViewHold)) {
            call.findViewById<View>(id).performClick()
            assertTrue(call.findViewById<View>(id).isSelected)
        }
        // The speaker toggle also switches the system speakerphone.
        assertTrue((call.getSystemService(Context.AUDIO_SERVICE) as AudioManager).isSpeakerphoneOn)
        call.findViewById<View>(R.id.imgViewMute).performClick()
        // A second tap on mute turns it off again.
        assertFalse(call.findViewById<View>(R.id.imgViewMute).isSelected)

        call.findViewById<View>(R.id.imgBtnEndCall).performClick()
        waitFor { call.isFinishing } // the server has the end and answered the debit
        // 100 less 15 is one minute's rate for a call of about five seconds.
        assertEquals(85L, Utils.getCoinBalance())

        mainController.resume()
        val recents = main.findViewById<RecyclerView>(R.id.listRecentCalls)
        // The recent list shows the finished call, with the name found through the contacts
        // lookup.
        waitFor { recents.adapter!!.itemCount == 1 }
        assertEquals("Alice", text(recents.row(0), R.id.txt_view_display_name))
        main.binding.bottomNav.selectedItemId = R.id.menu_credits
        advance(0)
        // The credits tab shows the same debited balance.
        assertEquals(Utils.getCoinEmojiWithValue(85), text(main.binding.root, R.id.txtViewCurrentBalance))
    }

    @Test
    fun callSheetWithTooFewCoinsOpensFloatingBuyCredits() {
        FakeContacts.rows += alice
        // 10 coins is too few for the sheet to place the call.
        val main = main(10).get()
        contactsPage(main).findViewById<RecyclerView>(R.id.recycleViewContacts).row(0).findViewById<View>(R.id.btnCall).performClick()
        val sheet = sheet(main.supportFragmentManager.findFragmentById(R.id.homeContainer)!!.childFragmentManager)
        assertEquals(Utils.getCoinEmojiWithValue(10), text(sheet, R.id.textViewCurrentBalance))
        sheet.findViewById<View>(R.id.materialBtnCall).performClick()
        val next = nextStarted(main)!!
        assertEquals(BuyCreditsActivity::class.java.name, next.component!!.className)
        // The buy screen opens in its floating form, chosen by this extra.
        assertEquals(AppEnum.BuyCreditsPageType.IS_FLOATING_SCREEN, next.getSerializableExtra("BUY_CREDIT_PAGE_TYPE"))
    }

    /** Placed from the number's history: the call stops when the balance runs out, and that history refreshes. */
    @Test
    fun callEndsWhenBalanceRunsOutAndNumberHistoryRefreshes() {
        FakeContacts.rows += bob
        val main = main(10).get()
        // Tapping Bob's row opens his call history, whose intent is then built into the history
        // screen.
        contactsPage(main).findViewById<RecyclerView>(R.id.recycleViewContacts).row(0).performClick()
        val historyController = Robolectric.buildActivity(CallHistoryActivity::class.java, nextStarted(main)).setup()
        val history = historyController.get()
        // The progress dialog closing marks the end of the first, empty load of that history.
        waitFor { (ShadowDialog.getLatestDialog() as? ProgressDialog)?.isShowing == false } // its first, empty page
        history.findViewById<View>(R.id.btnCall).performClick()
        sheet(history.supportFragmentManager).findViewById<View>(R.id.materialBtnCall).performClick()
        val call = Robolectric.buildActivity(CallActivity::class.java, nextStarted(history)).setup().get()
        // Pausing history as the call screen covers it, so resuming later runs its refresh.
        historyController.pause()

        advance(61_000) // answered within 3 s; 10 coins at 10 a minute last 60 s
        // At 61 seconds the call still runs, because the minute bought by 10 coins started only
        // after the call was answered.
        assertFalse(call.isFinishing)
        advance(5000)
        // Within five more seconds the balance is used up and the call screen finishes itself.
        waitFor { call.isFinishing }
        // The server has debited the whole balance.
        assertEquals(0L, Utils.getCoinBalance())

        historyController.resume()
        val logs = history.findViewById<RecyclerView>(R.id.listRecents)
        // The reloaded history lists the call that was just made.
        waitFor { logs.adapter!!.itemCount == 1 }
    }

    @Test
    fun endpointRefusingLoginEndsCallWithMessage() {
        // No main screen ran, so the remote config's credentials were never fetched.
        FakeContacts.rows += alice
        // The search screen is used instead of the main screen, so the config fetch that fills the
        // credentials never runs.
        val controller = Robolectric.buildActivity(SearchActivity::class.java)
        signUp(controller.get(), 100)
        val search = controller.setup().get()
        val list = search.findViewById<RecyclerView>(R.id.recycleViewContacts)
        waitFor { list.adapter!!.itemCount == 1 }
        list.row(0).findViewById<View>(R.id.btnCall).performClick()
        // The search screen hosts the contact fragment under this id, and the sheet sits in that
        // fragment's child manager.
        val fragments = search.supportFragmentManager.findFragmentById(R.id.contactFragment)!!.childFragmentManager
        sheet(fragments).findViewById<View>(R.id.materialBtnCall).performClick()
        val call = Robolectric.buildActivity(CallActivity::class.java, nextStarted(search)).setup().get()
        advance(1000)
        // A second is enough for the login to be refused and the call screen to close.
        assertTrue(call.isFinishing)
        assertEquals(call.getString(R.string.calls_login_failed), ShadowToast.getTextOfLatestToast())
        // A call that never connected debits nothing.
        assertEquals(100L, Utils.getCoinBalance())
    }
}
