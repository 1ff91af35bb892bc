/*
 * Drives the first-run screens end to end: each test starts an activity, acts on its views, then
 * reads the Intent it started and builds the next activity from it, so a flow is a chain of start,
 * follow and nextStarted calls. Server state is arranged beforehand through post, and results are
 * read back from stored preferences, the shadowed notification manager, WorkManager and toasts.
 * Permission answers are replayed by granting on the application shadow and calling
 * onRequestPermissionsResult by hand. The sign-in code is read from the last posted notification.
 * post, signUp, waitFor, nextStarted and row come from AppTest.
 */
package com.valdenix.phone.call.wifi.calling

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.work.WorkManager
import com.nabinbhandari.android.permissions.PermissionsActivity
import com.valdenix.phone.call.wifi.calling.activity.GetStartedActivity
import com.valdenix.phone.call.wifi.calling.activity.LanguageActivity
import com.valdenix.phone.call.wifi.calling.activity.LoginActivity
import com.valdenix.phone.call.wifi.calling.activity.MainActivity
import com.valdenix.phone.call.wifi.calling.activity.OnBoarding
import com.valdenix.phone.call.wifi.calling.activity.PermissionActivity
import com.valdenix.phone.call.wifi.calling.activity.SplashActivity
import com.valdenix.phone.call.wifi.calling.util.PrefUtils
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
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/** The first run: Get started, language, permissions, onboarding and login, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest : AppTest() {
    /**
     * A getter, so each access asks RuntimeEnvironment again instead of keeping an application
     * captured when the test object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The six runtime permissions that grantedPermissionsRouteByLoginAndSetup grants up front and
     * later denies as a set, so the screen has to ask again.
     */
    private val runtimePermissions = arrayOf(
        Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS
    )

    /**
     * setup() runs create, start, postCreate, resume and visible, so the returned activity has run
     * its resume logic; passing a followed intent keeps that intent's extras.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** The screen that [from] started, checked to be a [type], as the user gets it. */
    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val next = nextStarted(from)!!
        // Class names are compared before the activity is built, so a wrong destination fails here
        // and its onCreate never runs.
        assertEquals(type.name, next.component!!.className)
        return start(type, next)
    }

    /**
     * For screens that move on only after a server call returns, this polls until something is
     * started; only the class name is returned, so callers compare names and never build that
     * activity.
     */
    private fun awaitStarted(from: Activity): String {
        var next: Intent? = null
        waitFor { next = nextStarted(from); next != null }
        return next!!.component!!.className
    }

    /**
     * The !! makes a missing id fail at the lookup rather than later, where the view is used.
     */
    private fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

    /** Answers the permissions stand-in's system request for every permission asked, as [granted]. */
    private fun answerPermissions(from: Activity, granted: Boolean) {
        val ask = follow(from, PermissionsActivity::class.java)
        // Building the library's activity makes it issue its request during setup, and the shadow
        // records that request with its code and permissions.
        val request = shadowOf(ask).lastRequestedPermission
        // The system's request intent is taken off the queue here, so later nextStarted calls on
        // ask see only what the answer leads to.
        nextStarted(ask) // the system's request
        // Granting on the application shadow first makes later permission checks agree with the
        // codes passed next; on denial nothing is granted, so permissions denied beforehand stay
        // denied.
        if (granted) shadowOf(app).grantPermissions(*request.requestedPermissions)
        // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED, with one entry per
        // requested permission so the array length matches the request.
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { if (granted) 0 else -1 })
    }

    private fun codeNotifications(): List<Notification> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** Enters [number] and confirms the code that the sign-in stand-in sent as a notification. */
    private fun signIn(login: LoginActivity, number: String, wrongCodeFirst: Boolean = false) {
        login.view<EditText>(R.id.editTextMobileNo).setText(number)
        login.view<View>(R.id.btnCont).performClick()
        // The code is the last six characters of the newest notification's text, so the message
        // has to end in the code, and a notification from an earlier sign-in is ignored.
        val code = codeNotifications().last().extras.getString(Notification.EXTRA_TEXT)!!.takeLast(6)
        val otp = login.view<EditText>(R.id.otpView)
        if (wrongCodeFirst) {
            // Picks a six-digit code that always differs from the real one: 111111 when the real
            // code is 000000, otherwise 000000.
            otp.setText(if (code == "000000") "111111" else "000000")
            // Typing six digits submits the code without a button press; the wrong one has to
            // raise the error toast and clear the field before the right one is typed.
            assertEquals(login.getString(R.string.login_msg_wrong_code), ShadowToast.getTextOfLatestToast())
            assertEquals("", otp.text.toString())
        }
        // Typing the right code is the last step; callers then wait for the next screen, because
        // verification and signup go through the server.
        otp.setText(code)
    }

    /** The first run: the launcher on a fresh install to the main screen, with the server's user and balance. */
    @Test
    fun freshInstallRunsFromLauncherToMainWithTheServersUserAndBalance() {
        // The number already has an account with 750 coins on the server.
        val account = post("thirdparty_signup", "thirdparty_id" to "+919876543210").data!!
        // The coins go to the existing account on the server, so the 750 checked at the end can
        // only come from what login fetches.
        post("coin", "user_id" to account.user_id!!, "user_token" to account.user_token!!,
            "entry_type" to "1", "coin_for" to "1", "coin" to "750")

        // Get started (online: through the consent stand-in), on a device with its id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c1e7b2d4a60")
        // Splash has to move on to Get started; the device reports the ANDROID_ID set just above
        // while it runs.
        val getStarted = follow(start(SplashActivity::class.java), GetStartedActivity::class.java)
        getStarted.binding.chkSignupPolicy.isChecked = true
        // With the box checked, the click stores the policy acceptance before starting the
        // language screen.
        getStarted.binding.btnGetStarted.performClick()
        assertTrue(PreferenceUtil.isPrivacyPolicyAccepted())

        // Language: ten names with flags; Korean is stored and applied on the next screens.
        val language = follow(getStarted, LanguageActivity::class.java)
        // Names are compared through getString, so the check holds in whatever locale is active;
        // the ten rows must appear in exactly this order.
        val list = language.view<RecyclerView>(R.id.listLanguage)
        assertEquals(listOf(R.string.english, R.string.korean, R.string.france, R.string.spanish, R.string.india,
            R.string.german, R.string.polish, R.string.italian, R.string.malaysian, R.string.russian).map(language::getString),
            (0 until 10).map { list.row(it).findViewById<TextView>(R.id.txtLanguageName)!!.text.toString() })
        // createdFromResId gives the resource each flag was loaded from, so the flag order is
        // checked against the name order above.
        assertEquals(listOf(R.drawable.flag_english, R.drawable.flag_korean, R.drawable.flag_france, R.drawable.flag_spanish,
            R.drawable.flag_india, R.drawable.flag_german, R.drawable.flag_polish, R.drawable.flag_italian,
            R.drawable.flag_malaysian, R.drawable.flag_russian),
            (0 until 10).map { shadowOf(list.row(it).findViewById<ImageView>(R.id.imgLanguageImage)!!.drawable).createdFromResId })
        // Row 1 is Korean in the order checked above, and Done stores it as KOREAN.
        list.row(1).performClick()
        language.view<View>(R.id.btnDone).performClick()
        assertEquals("KOREAN", PrefUtils.getString(PreferenceUtil.KEY_APP_LANGUAGE))

        // Permissions: the overlay first, then the runtime permissions; no login, no setup -> onboarding.
        val permissions = Robolectric.buildActivity(PermissionActivity::class.java, nextStarted(language)).setup()
        // The language chosen on the previous screen is already in this activity's configuration,
        // with ko as its first locale.
        assertEquals("ko", permissions.get().resources.configuration.locales[0].language)
        permissions.get().binding.btnPermission.performClick()
        // The overlay permission is asked first, through the system settings action, before any
        // runtime permission.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted(permissions.get())!!.action)
        ShadowSettings.setCanDrawOverlays(true) // the user allows it in the settings and comes back
        // Resuming makes the screen check canDrawOverlays again; with it now true, the screen goes
        // on to the runtime request.
        permissions.pause().resume()
        answerPermissions(permissions.get(), granted = true)
        val onboarding = follow(permissions.get(), OnBoarding::class.java)
        // The permissions screen finishes itself when it starts onboarding.
        assertTrue(permissions.get().isFinishing) // back from onboarding leaves the app, not this screen
        assertEquals("ko", onboarding.resources.configuration.locales[0].language)

        // Onboarding: its pages, then setup complete, the sync started, login.
        repeat(3) { onboarding.view<View>(R.id.btnNext).performClick() }
        assertTrue(PrefUtils.getBoolean("IS_SETUP_COMPLETE", false))
        // getWorkInfosForUniqueWork returns a future; a non-empty list means finishing onboarding
        // enqueued the unique work named SyncWorker.
        assertFalse(WorkManager.getInstance(app).getWorkInfosForUniqueWork("SyncWorker").get().isEmpty())
        val login = follow(onboarding, LoginActivity::class.java)

        // Login: India from the searchable list (by its code: names are in Korean now), the number, the code -> signup, initialize, main.
        login.view<View>(R.id.layoutSelectCountry).performClick()
        // Searching by dial code keeps the search independent of the Korean country names; the
        // first match has to be India for +91 to be shown.
        login.view<EditText>(R.id.editTextSearch).setText("+91")
        login.view<RecyclerView>(R.id.listCountries).row(0).performClick()
        assertEquals("+91", login.view<TextView>(R.id.txtDialCode).text.toString())
        // The number is typed with a space; the signed-in user must still be the account created
        // for +919876543210, as the user_id check below shows.
        signIn(login, "98765 43210")
        assertEquals(MainActivity::class.java.name, awaitStarted(login))
        val user = PreferenceUtil.getUserLoginData(login)!!
        assertEquals(account.user_id, user.user_id)
        // The stored token carries a Bearer prefix added at login.
        assertEquals("Bearer " + account.user_token, Utils.getToken())
        assertTrue(PreferenceUtil.isUserLogin())
        assertEquals(750L, Utils.getCoinBalance())
        // A signed-in main screen stays open instead of sending the user elsewhere.
        assertFalse(start(MainActivity::class.java).isFinishing)
    }

    /**
     * The button starts out enabled with the box unchecked, so a tap gives a toast, stores no
     * acceptance and starts nothing.
     */
    @Test
    fun getStartedNeedsThePolicyBoxAndLinksThePolicy() {
        val screen = start(GetStartedActivity::class.java)
        val button = screen.binding.btnGetStarted
        assertTrue(button.isEnabled) // a tap reaches it, so the unchecked box is told
        button.performClick()
        assertEquals(screen.getString(R.string.Msg_Privacy_Policy_Accept), ShadowToast.getTextOfLatestToast())
        assertFalse(PreferenceUtil.isPrivacyPolicyAccepted())
        assertNull(nextStarted(screen))
        screen.binding.chkSignupPolicy.isChecked = true
        assertTrue(button.isEnabled)
        // After the box has been checked once, unchecking it disables the button, unlike the first
        // state.
        screen.binding.chkSignupPolicy.isChecked = false
        assertFalse(button.isEnabled)

        // The terms text opens Utils.URL_PRIVACY_POLICY with ACTION_VIEW.
        screen.binding.txtTermsCondition.performClick()
        val link = nextStarted(screen)!!
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(Utils.URL_PRIVACY_POLICY, link.dataString)
    }

    @Test
    fun languageFromSettingsReturnsToMainInTheNewLanguage() {
        // With fromSetting true, Done leads to MainActivity in a cleared task rather than on to
        // the permissions screen.
        val screen = start(LanguageActivity::class.java,
            Intent(app, LanguageActivity::class.java).putExtra("fromSetting", true))
        // Row 5 is German in the order checked in the first test.
        screen.view<RecyclerView>(R.id.listLanguage).row(5).performClick()
        screen.view<View>(R.id.btnDone).performClick()
        assertEquals("GERMAN", PrefUtils.getString(PreferenceUtil.KEY_APP_LANGUAGE))
        val next = nextStarted(screen)!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK drops the old main screen along with its strings in the
        // previous language.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(screen.isFinishing)
        // The sign-up and the earned welcome bonus are stored before setup, so MainActivity's
        // onCreate already sees them.
        val main = Robolectric.buildActivity(MainActivity::class.java, next)
            .also { signUp(it.get()); PreferenceUtil.setIsWelcomeBonusEarned(true) }.setup().get()
        val nav = main.view<BottomNavigationView>(R.id.bottomNav).menu
        // The title and the five tab titles, read from the menu in order, must all come out in
        // German.
        assertEquals(listOf("WLAN-Anrufe", "Verlauf", "Kontakte", "Guthaben", "Einstellungen"),
            listOf(main.view<TextView>(R.id.textViewTitle).text) + (0 until nav.size()).map { nav.getItem(it).title })
    }

    @Test
    fun permissionsNeedALanguageAndCloseWhenDenied() {
        // With no stored language, the permissions screen sends the user to the language screen
        // and finishes itself.
        val noLanguage = start(PermissionActivity::class.java)
        assertEquals(LanguageActivity::class.java.name, nextStarted(noLanguage)!!.component!!.className)
        assertTrue(noLanguage.isFinishing)

        PrefUtils.setString(PreferenceUtil.KEY_APP_LANGUAGE, "ENGLISH")
        // Overlay already allowed, so the runtime request is the first thing asked.
        ShadowSettings.setCanDrawOverlays(true)
        val screen = start(PermissionActivity::class.java)
        answerPermissions(screen, granted = false)
        // A denial ends the flow: the screen finishes and starts nothing.
        assertTrue(screen.isFinishing)
        assertNull(nextStarted(screen))
    }

    @Test
    fun grantedPermissionsRouteByLoginAndSetup() {
        PrefUtils.setString(PreferenceUtil.KEY_APP_LANGUAGE, "ENGLISH")
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app).grantPermissions(*runtimePermissions)
        PrefUtils.setBoolean("IS_SETUP_COMPLETE", true)
        // Everything is granted and setup is complete but there is no login, so the screen goes
        // straight to login without asking.
        assertEquals(LoginActivity::class.java.name, nextStarted(start(PermissionActivity::class.java))!!.component!!.className)

        // A stored login: initialize on the server (its balance stored), then main, or onboarding before setup.
        // Asked again, the permissions are granted and the screen resumes after the request: main opens once.
        val signedIn = Robolectric.buildActivity(PermissionActivity::class.java)
        // The stored login has 300 coins on the server; zeroing the local balance means the 300
        // read later must come from initialize.
        signUp(signedIn.get(), coins = 300)
        Utils.setCoinBalance(0)
        // Denying the set makes the screen ask again, and answerPermissions then grants it.
        shadowOf(app).denyPermissions(*runtimePermissions)
        answerPermissions(signedIn.setup().get(), granted = true)
        // A resume after the request runs the resume path a second time; main is still expected
        // only once.
        signedIn.pause().resume()
        assertEquals(MainActivity::class.java.name, awaitStarted(signedIn.get()))
        assertEquals(300L, Utils.getCoinBalance())
        assertEquals("one_dollar_key", PreferenceUtil.getUserSettingsData(signedIn.get())!![0].settingKey) // the server's settings kept
        awaitCalls()
        shadowOf(app.mainLooper).idle()
        // After the server calls finish and the main looper is idle, no second start of main is
        // left.
        assertNull(nextStarted(signedIn.get()))
        PrefUtils.setBoolean("IS_SETUP_COMPLETE", false)
        // Same stored login but setup not complete: initialize leads to onboarding instead.
        assertEquals(OnBoarding::class.java.name, awaitStarted(start(PermissionActivity::class.java)))
    }

    @Test
    fun onboardingPagesThenMainWithAStoredLogin() {
        // A stored login makes the last page lead to MainActivity instead of login.
        PreferenceUtil.setIsUserLogin(true)
        val screen = start(OnBoarding::class.java)
        val next = screen.view<TextView>(R.id.btnNext)
        // Three pages: the label turns to Get started on the last one, and only the third click
        // leaves.
        assertEquals(3, screen.view<ViewPager2>(R.id.viewPager).adapter!!.itemCount)
        repeat(2) { next.performClick() }
        assertEquals(screen.getString(R.string.onboarding_get_started), next.text.toString())
        assertNull(nextStarted(screen))
        next.performClick()
        assertTrue(PrefUtils.getBoolean("IS_SETUP_COMPLETE", false))
        assertEquals(MainActivity::class.java.name, nextStarted(screen)!!.component!!.className)
    }

    @Test
    fun loginRefusesAnEmptyNumberAndAWrongCodeAndSendsNothing() {
        val login = start(LoginActivity::class.java)
        // An empty number gives a toast and posts no code notification.
        login.view<View>(R.id.btnCont).performClick()
        assertEquals(login.getString(R.string.login_msg_enter_number), ShadowToast.getTextOfLatestToast())
        assertTrue(codeNotifications().isEmpty())

        // A number with punctuation has to be stored as +12127365000, as checked below.
        signIn(login, "(212) 736-5000", wrongCodeFirst = true)
        // A new user goes to onboarding instead of main.
        assertEquals(OnBoarding::class.java.name, awaitStarted(login))
        // A new user: the wrong code sent no signup before the right one.
        assertEquals("1", PreferenceUtil.getUserLoginData(login)!!.isNewUser)
        assertEquals("+12127365000", PreferenceUtil.getUserLoginData(login)!!.thirdparty_id)
    }
}
