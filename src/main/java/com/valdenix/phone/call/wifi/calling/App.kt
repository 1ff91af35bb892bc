/*
 * Sets up process-wide services when the application starts: Firebase, ads, the Plivo backend, a
 * notification channel and Paper storage. Background sync starts only when the "IS_SETUP_COMPLETE"
 * preference is true. The companion keeps the application context in a lateinit field, so
 * context() and startSync() work only after onCreate has called setContext. The class also
 * supplies WorkManager's configuration.
 */
package com.valdenix.phone.call.wifi.calling

import android.content.Context
import androidx.multidex.MultiDexApplication
import androidx.work.Configuration
import com.customlibraries.adsutils.AdsUtils
import com.customlibraries.loadads.AppOpenManager
import com.google.firebase.FirebaseApp
import com.valdenix.phone.call.wifi.calling.plivo.PlivoBackEnd
import com.valdenix.phone.call.wifi.calling.plivo.PlivoUtils
import com.valdenix.phone.call.wifi.calling.retrofit.ApiHelper
import com.valdenix.phone.call.wifi.calling.util.FirebaseUtils
import com.valdenix.phone.call.wifi.calling.util.NotificationUtil
import com.valdenix.phone.call.wifi.calling.util.PrefUtils
import com.valdenix.phone.call.wifi.calling.worker.WorkerUtil
import io.paperdb.Paper

class App : MultiDexApplication(), Configuration.Provider {
    /**
     * Stays null until onCreate runs, so backend() can return null before then.
     */
    private var backend: PlivoBackEnd? = null

    override fun onCreate() {
        super.onCreate()
        // When set, the setting "app.server.url" (a System property) replaces the app's server address
        // (FirebaseUtils.BASE_URL), and its root replaces the sync's (ApiHelper.PLIVO_BASE_URL).
        System.getProperty("app.server.url")?.let {
            FirebaseUtils.BASE_URL = it
            ApiHelper.PLIVO_BASE_URL = java.net.URI(it).resolve("/").toString()
        }
        FirebaseApp.initializeApp(this)
        AdsUtils.initializeMobileAdsSDK(this)
        AppOpenManager.getInstance().init(this,resources.getString(R.string.APP_OPEN_ADS_1),"")

        PlivoUtils.options.put("context", this.applicationContext)
        PlivoUtils.options.put("sharedContext", this.applicationContext)
        backend = PlivoBackEnd.newInstance()
        backend?.init(false)
        setContext(this)
        NotificationUtil.createNotificationChannel(this)
        Paper.init(this)
        // Must stay after setContext, because startSync reads the context field.
        if (PrefUtils.getBoolean("IS_SETUP_COMPLETE", false)) startSync()
    }

    /** WorkManager starts on its first use with the default configuration. */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    fun backend(): PlivoBackEnd? {
        return backend
    }

    companion object {
        /**
         * Reading this before setContext runs throws UninitializedPropertyAccessException.
         */
        private lateinit var context: Context
        fun setContext(context: Context) {
            App.context = context
        }

        fun context(): Context {
            return context
        }

        /**
         * Lets Java code call App.startSync() directly, without going through Companion.
         */
        @JvmStatic
        fun startSync() {
            WorkerUtil.syncIfNeeded(context())
        }
    }
}
