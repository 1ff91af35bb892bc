/*
 * Robolectric tests of the app's start and its background work, run against the stub server that
 * AppTest starts. They check what App.onCreate sets up, the unique periodic works that start only
 * once setup is complete, the settings sync and its retry, the bonus notification, the
 * remote-config fetch and the install-referrer lookup. The tests read shared state through
 * WorkManager's unique-work queries, Paper storage and the preference helpers. They use waitFor
 * because work and server replies finish on other threads and report back on the main looper.
 * FirebaseUtils fields are static and outlive a test, so each test sets the ones it reads before
 * acting.
 */
package com.valdenix.phone.call.wifi.calling

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.firebase.FirebaseApp
import com.valdenix.phone.call.wifi.calling.activity.MainActivity
import com.valdenix.phone.call.wifi.calling.activity.SplashActivity
import com.valdenix.phone.call.wifi.calling.model.remote.credits.RemoteCredit
import com.valdenix.phone.call.wifi.calling.util.FirebaseConfig
import com.valdenix.phone.call.wifi.calling.util.FirebaseUtils
import com.valdenix.phone.call.wifi.calling.util.InstallReferrerExt
import com.valdenix.phone.call.wifi.calling.util.PrefUtils
import com.valdenix.phone.call.wifi.calling.util.PreferenceUtil
import com.valdenix.phone.call.wifi.calling.util.Utils
import com.valdenix.phone.call.wifi.calling.worker.BonusWorker
import io.paperdb.Paper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Start-up, the background sync and bonus, the remote config and the install referrer. */
@RunWith(RobolectricTestRunner::class)
class BackgroundTest : AppTest() {
    /**
     * The application Robolectric built for this test. Its onCreate has already run once before
     * the test body, and that first start is what the first test checks.
     */
    private val app = RuntimeEnvironment.getApplication() as App

    /**
     * Infos of every work enqueued under [name] as unique work. get() blocks on the future, so
     * this is what WorkManager holds right now, and an empty list means nothing is scheduled under
     * that name.
     */
    private fun work(name: String) = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get()

    /**
     * The stored remote credits as name/value pairs so they compare with literal lists. Null when
     * nothing was ever written under the key.
     */
    private fun remoteCredits() =
        Paper.book().read<List<RemoteCredit>>(PreferenceUtil.KEY_REMOTE_CREDITS)?.map { it.name to it.value }

    @Test
    fun startUpInitialisesAndSchedulesTheSyncOnceSetupIsComplete() {
        assertTrue(FirebaseApp.getApps(app).isNotEmpty())
        assertTrue(app.backend()!!.login())
        Paper.book().write("t8", 1) // throws unless Paper is initialised
        // The channel must exist on the first start, before any notification is posted on it.
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel("ID"))

        // Calling onCreate again stands for a later start in the same process. Without
        // IS_SETUP_COMPLETE no SyncWorker work may be scheduled.
        app.onCreate() // a later start, setup not yet complete
        assertTrue(work("SyncWorker").isEmpty())
        PrefUtils.setBoolean("IS_SETUP_COMPLETE", true)
        app.onCreate() // the next start
        // One work, not two, although onCreate has now run three times: only a start with setup
        // complete schedules the sync.
        assertEquals(1, work("SyncWorker").size)
        // ENQUEUED rather than running, because WorkerUtil gives the bonus work a 24 hour initial
        // delay.
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work("BonusWorker").map { it.state })
    }

    @Test
    fun syncStoresTheRemoteCreditsAndItsTime() {
        // The sync must send a token the stub server knows, so a fresh sign-up's token is stored
        // first.
        Utils.setToken(post("thirdparty_signup", "thirdparty_id" to "t8-sync").data!!.user_token!!)
        App.startSync()
        // LAST_SYNC being written marks the end of a successful sync; any positive value passes.
        waitFor { PrefUtils.getLong("LAST_SYNC") > 0 }
        // These pairs are what the stub server answers; the sync replaces the stored list with
        // them.
        assertEquals(listOf("2" to "50, 20", "4" to "500"), remoteCredits())
    }

    @Test
    fun aFailedSyncChangesNothingAndIsRetried() {
        // A token the server does not know makes it refuse the sync.
        Utils.setToken("unknown")
        // Values are stored beforehand so that any overwrite by the failed run would show in the
        // asserts below.
        PreferenceUtil.setRemoteCredits(listOf(RemoteCredit("2", "9, 1")))
        PrefUtils.setLong("LAST_SYNC", 7)
        App.startSync()
        // The refused sync waits to be tried again (a run that succeeds ends with no attempt counted).
        waitFor { work("SyncWorker").single().let { it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0 } }
        assertEquals(listOf("2" to "9, 1"), remoteCredits())
        assertEquals(7L, PrefUtils.getLong("LAST_SYNC"))
    }

    @Test
    fun bonusWorkerPostsTheNotificationThatOpensTheCredits() {
        // A one-time request for the same worker class runs it at once, instead of waiting out the
        // periodic work's delay.
        val bonus = OneTimeWorkRequest.from(BonusWorker::class.java) // as its period comes round
        WorkManager.getInstance(app).enqueue(bonus)
        waitFor { WorkManager.getInstance(app).getWorkInfoById(bonus.id).get().state == WorkInfo.State.SUCCEEDED }
        // Looks the notification up by the id BonusWorker posts it under.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(122)
        assertEquals(app.getString(R.string.noti_bonus_title), shadowOf(notification).contentTitle)
        // savedIntent is the intent wrapped in the notification's PendingIntent, i.e. what a tap
        // would start.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertTrue(tap.getBooleanExtra("NOTIFICATION_INTENT", false))
    }

    /**
     * Expected values come from the bundled default config asset, so these tests hold whatever
     * that file contains.
     */
    private fun config() = JSONObject(app.assets.open("remote_config.json").reader().readText())

    @Test
    fun remoteConfigFillsTheKeysThenCallsBack() {
        // All keys are cleared first so every value seen in the callback must have come from this
        // fetch and not from an earlier test.
        FirebaseUtils.AUTH_ID = ""; FirebaseUtils.AUTH_TOKEN = ""; FirebaseUtils.AUTH_USER_NAME = ""
        FirebaseUtils.AUTH_PASSWORD = ""; FirebaseUtils.IS_SHOW_REFERRAL = false
        FirebaseUtils.LABEL_REFERRER_BONUS = ""; FirebaseUtils.LABEL_REFERRAL_INSTALLER_BONUS = ""
        var seen: List<Any>? = null
        // A built but not yet created SplashActivity serves as the context. The callback copies
        // the keys when it runs, which proves they were filled before it was called.
        FirebaseConfig().fetchNewApiKeys(Robolectric.buildActivity(SplashActivity::class.java).get()) {
            seen = listOf(FirebaseUtils.AUTH_ID, FirebaseUtils.AUTH_TOKEN, FirebaseUtils.AUTH_USER_NAME,
                FirebaseUtils.AUTH_PASSWORD, FirebaseUtils.LABEL_REFERRER_BONUS,
                FirebaseUtils.LABEL_REFERRAL_INSTALLER_BONUS, FirebaseUtils.IS_SHOW_REFERRAL)
        }
        val c = config()
        assertEquals(listOf(c["auth_id"], c["auth_token"], c["auth_user_name"], c["auth_password"],
            c["label_referrer_bonus"], c["label_referral_installer_bonus"], c["is_show_referral"]), seen)
    }

    @Test
    fun mainScreenAsksForTheKeysOnlyWhileOneIsEmpty() {
        // Each call builds a fresh MainActivity for a newly signed-up user with the welcome bonus
        // already marked earned, then runs setup (create, start, resume).
        fun openMain() = Robolectric.buildActivity(MainActivity::class.java)
            .also { signUp(it.get()); PreferenceUtil.setIsWelcomeBonusEarned(true) }.setup()
        // User name and password are filled but the ID is empty. The assert below shows that an
        // empty ID alone does not start a fetch.
        FirebaseUtils.AUTH_USER_NAME = "user"; FirebaseUtils.AUTH_PASSWORD = "pass"; FirebaseUtils.AUTH_ID = ""
        openMain()
        assertEquals("", FirebaseUtils.AUTH_ID)
        // With the password empty, opening the main screen fetches the config, which fills both ID
        // and password.
        FirebaseUtils.AUTH_PASSWORD = ""
        openMain()
        assertEquals(config()["auth_id"], FirebaseUtils.AUTH_ID)
        assertEquals(config()["auth_password"], FirebaseUtils.AUTH_PASSWORD)
    }

    @Test
    fun installReferrerGivesTheDetailsWhenThePlayStoreAnswersElseNullAndFailure() {
        // Filled by the two callbacks passed to getReferrerDetails.
        var found = listOf<String>()
        var failures = 0
        /** The details, and the referrers found and failures told by the time they come back. */
        fun referrer(): Triple<ReferrerDetails?, List<String>, Int> {
            // Reset before each lookup so a result only counts its own run.
            found = emptyList(); failures = 0
            // The unconfined dispatcher runs the coroutine on this thread up to its first
            // suspension. waitFor then pumps the main looper, where the service connection
            // callbacks arrive.
            val result = CoroutineScope(Dispatchers.Unconfined).async {
                Triple(InstallReferrerExt.getReferrerDetails(app, { found += it }, { failures++ }), found, failures)
            }
            waitFor { result.isCompleted }
            // The result is already complete here, so runBlocking only unwraps it.
            return runBlocking { result.await() }
        }
        // No referrer service exists yet, so binding fails: null details, no referrer, and exactly
        // one failure callback.
        assertEquals(Triple(null, emptyList<String>(), 1), referrer()) // no Play Store on this device

        // The component name and bind action registered below make the binding intent resolve to a
        // service.
        val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val action = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"
        shadowOf(app.packageManager).addServiceIfNotPresent(store)
        shadowOf(app.packageManager).addIntentFilterForService(store, IntentFilter(action))
        shadowOf(app.packageManager).getInternalMutablePackageInfo(store.packageName).versionCode = 80837300
        // Answers with a referrer that echoes the requesting package name and a fixed begin time.
        // The asserts below can then tell that the request carried the app's package.
        val service = object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle): Bundle = Bundle().apply {
                putString("install_referrer", "utm_source=friend&package=" + request.getString("package_name"))
                putLong("install_begin_timestamp_seconds", 42)
            }
        }
        // Binding an intent with this action and component now connects to the stub above.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(action).setComponent(store), store, service)
        // (Robolectric then also reports a disconnect for the unbinding, which a device does not.)
        val (details, referrers, failed) = referrer()
        // The echoed package proves the request named this app.
        assertEquals("utm_source=friend&package=${app.packageName}", details!!.installReferrer)
        assertEquals(42L, details.installBeginTimestampSeconds)
        // The found callback got exactly the returned referrer once, and no failure was reported.
        assertEquals(listOf(details.installReferrer), referrers)
        assertEquals(0, failed)
    }
}
