package com.valdenix.phone.call.wifi.calling

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import com.google.gson.Gson
import com.valdenix.phone.call.wifi.calling.model.ResponseModel
import com.valdenix.phone.call.wifi.calling.util.PreferenceUtil
import com.valdenix.phone.call.wifi.calling.util.Utils
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File
import java.io.FileOutputStream

/**
 * Base of the app's tests: the stub server of stubs/ runs, and the setting that App.onCreate reads
 * points the app at it before each test's App starts.
 */
abstract class AppTest {
    companion object {
        lateinit var server: StubServer
        private var users = 0

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StubServer().start()
            System.setProperty("app.server.url", server.url)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    /**
     * Each test is a new start of the app's process, but WorkManager keeps its instance in a static field
     * that outlives the test: let it go, as the end of the process would, so the next App starts its own.
     */
    @After
    fun endProcess() {
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /** Runs the main looper until [done] holds (server replies arrive there), at most [millis]. */
    fun waitFor(millis: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Waits until no OkHttp call is in flight or about to start: each dispatcher thread idles in getTask. */
    fun awaitCalls() = waitFor {
        Thread.getAllStackTraces().none { (t, stack) ->
            (t.name == "OkHttp Dispatcher" || t.name.startsWith("OkHttp http")) && stack.none { it.methodName == "getTask" }
        }
    }

    /** Posts [fields] to the stub server's [method] as ApiCommon does: to arrange server state only. */
    fun post(method: String, vararg fields: Pair<String, String>): ResponseModel {
        val form = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        return OkHttpClient().newCall(Request.Builder().url(server.url + method).post(form).build()).execute()
            .use { Gson().fromJson(it.body!!.string(), ResponseModel::class.java) }
    }

    /** [post] as the signed-up [user]. */
    fun post(method: String, user: ResponseModel.DATA, vararg fields: Pair<String, String>) =
        post(method, "user_id" to user.user_id!!, "user_token" to user.user_token!!, *fields)

    /**
     * Arranges a signed-up user: a new user on the stub server with [coins] credited, its login stored as
     * LoginActivity stores it ([activity]: any attached screen, e.g. one built but not yet created).
     */
    fun signUp(activity: Activity, coins: Long = 0): ResponseModel.DATA {
        val data = post("thirdparty_signup", "thirdparty_id" to "", "email" to "", "display_name" to "",
            "country_code" to "1", "country_iso" to "US", "mobile_no" to "20255501${++users}").data!!
        if (coins > 0) post("coin", "user_id" to data.user_id!!, "user_token" to data.user_token!!,
            "entry_type" to "1", "coin_for" to "1", "coin" to "$coins")
        PreferenceUtil.setUserLoginData(activity, data)
        PreferenceUtil.setIsUserLogin(true)
        Utils.setToken(data.user_token!!)
        Utils.setCoinBalance(coins)
        return data
    }

    /** Row [position] of this list, laid out at a phone's width and tall enough for every row a test reads. */
    fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 5000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The next activity that [activity] started. */
    fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    fun save(activity: Activity, name: String) {
        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        File("target").mkdirs()
        FileOutputStream("target/$name").use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** The phone's contacts: the phone rows ContactLoader reads and the number lookup of the recent list. */
class FakeContacts : ContentProvider() {
    companion object {
        val rows = ArrayList<Array<Any>>() // contact id, name, number
    }

    override fun query(uri: Uri, projection: Array<out String>?, sel: String?, args: Array<out String>?, order: String?): Cursor {
        val columns = projection ?: arrayOf(Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER)
        val lookup = uri.takeIf { it.toString().startsWith(ContactsContract.PhoneLookup.CONTENT_FILTER_URI.toString()) }
            ?.lastPathSegment?.filter { it.isDigit() }
        val cursor = MatrixCursor(columns)
        for ((id, name, number) in rows) {
            if (lookup != null && !number.toString().filter { it.isDigit() }.endsWith(lookup)) continue
            if (args != null && args[0] != id.toString()) continue
            cursor.addRow(columns.map {
                when (it) {
                    "_id", Phone.CONTACT_ID -> id
                    Phone.DISPLAY_NAME -> name
                    Phone.NUMBER -> number
                    else -> null
                }
            })
        }
        return cursor
    }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
}
