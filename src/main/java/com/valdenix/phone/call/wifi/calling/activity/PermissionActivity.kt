/*
 * Gates entry to the app on the draw-over-other-apps permission and on runtime contact, phone and
 * audio permissions, then picks the next screen. A button tap or onResume checks the overlay
 * first. If it is missing, askOverlayPermission opens the overlay settings and watches the app op,
 * and the watcher relaunches this activity once the permission is allowed. With the overlay
 * allowed, checkForPermissions requests the runtime permissions, and on grant checkRoute routes by
 * stored login data and the IS_SETUP_COMPLETE flag. isInitializing and overlayWatcher are shared
 * across these steps, and onDestroy stops the watcher.
 */
package com.valdenix.phone.call.wifi.calling.activity

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions
import com.valdenix.phone.call.wifi.calling.R
import com.valdenix.phone.call.wifi.calling.databinding.ActivityPermissionBinding
import com.valdenix.phone.call.wifi.calling.util.LanguageUtils
import com.valdenix.phone.call.wifi.calling.util.PrefUtils
import com.valdenix.phone.call.wifi.calling.util.PreferenceUtil
import com.valdenix.phone.call.wifi.calling.util.Utils
import com.valdenix.phone.call.wifi.calling.util.route

class PermissionActivity : AppCompatActivity() {
    lateinit var binding: ActivityPermissionBinding
    /**
     * Set to true when an initialize call starts and cleared only by its failure callback; on
     * success routeApp finishes the activity.
     */
    private var isInitializing = false
    /**
     * Holds the listener from the latest askOverlayPermission so a later tap can replace it and
     * onDestroy can stop it.
     */
    private var overlayWatcher: AppOpsManager.OnOpChangedListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before inflating, so the layout is built after the language change.
        LanguageUtils().changeLanguage(this)
        binding = ActivityPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun init() {
        binding.btnPermission.setOnClickListener {
            try {
                // Runtime permissions are only requested once the overlay is allowed; before that,
                // a tap opens the overlay settings instead.
                if (!Settings.canDrawOverlays(this)) {
                    askOverlayPermission()
                } else {
                    checkForPermissions()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun checkForPermissions() {
        // From API 26 the list adds READ_PHONE_NUMBERS and ANSWER_PHONE_CALLS, which exist only
        // from that level, giving six permissions instead of four.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            arrayOf(
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_NUMBERS,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.ANSWER_PHONE_CALLS
            )
        } else {
            arrayOf(
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CALL_PHONE
            )
        }

        Permissions.check(
            this,
            permissions,
            /*rationale=*/
            null,
            /*options=*/
            null,
            object : PermissionHandler() {
                override fun onGranted() {

                    // The overlay is checked again because it may have been turned off while the
                    // permission dialogs were showing.
                    if (!Settings.canDrawOverlays(this@PermissionActivity)) {
                        askOverlayPermission()
                    } else {
                        checkRoute()
                    }
                }

                override fun onDenied(context: Context?, deniedPermissions: ArrayList<String?>?) {
                    super.onDenied(context, deniedPermissions)
                    // Any denied permission closes this screen with no animation.
                    finishActivityWithTransition()
                }
            })
    }

    /**
     * Example: with no login data, IS_SETUP_COMPLETE true goes to LoginActivity and false goes to
     * OnBoarding; with login data, initialize runs first and routeApp decides.
     */
    private fun checkRoute() {
        val userLoginData = PreferenceUtil.getUserLoginData(this)
        if (userLoginData == null) {
            if (PrefUtils.getBoolean("IS_SETUP_COMPLETE", false)) {
                route(this, LoginActivity::class)
                finish()
            } else {
                route(this, OnBoarding::class)
                finish()
            }
        } else if (!isInitializing) {
            // Routing waits for the initialize call to succeed; on a failure the user stays here.
            // onGranted comes again when this screen resumes after the permission request, so one
            // call runs at a time: its reply (either callback) ends it.
            isInitializing = true
            Utils.callInitializeAPI(this, userLoginData, {
                routeApp()
            }, {
                isInitializing = false
            })
        }
    }

    /**
     * Reached only for a logged-in user after initialize succeeds: a finished setup goes to
     * MainActivity, otherwise to OnBoarding.
     */
    private fun routeApp() {
        if (PrefUtils.getBoolean("IS_SETUP_COMPLETE", false)) {
            route(this, MainActivity::class)
            finish()
        } else {
            route(this, OnBoarding::class)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Without a saved language the user is sent to LanguageActivity before any permission
        // work.
        if (PrefUtils.getString(PreferenceUtil.KEY_APP_LANGUAGE) == null) {
            route(this, LanguageActivity::class)
            finish()
        } else if (Settings.canDrawOverlays(this)) {
            checkForPermissions()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the op listener so an overlay change after destruction cannot relaunch from this
        // instance.
        overlayWatcher?.let { (getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager).stopWatchingMode(it) }
    }

    private fun finishActivityWithTransition() {
        overridePendingTransition(0, 0)
        finish()
    }

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * registerForActivityResult requires.
     */
    var mPermissionForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                checkForPermissions()
            } else if (!Settings.canDrawOverlays(this)) {
                // The overlay settings screen gives no result; onResume goes on once it is allowed.
                Toast.makeText(
                    this,
                    R.string.error_msg_of_overlay_permission,
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }

    /**
     * The watcher is registered before settings opens, so the toggle is caught even if the user
     * never returns.
     */
    fun askOverlayPermission() {
        val appOpsManager = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Watching the app op lets the activity relaunch as soon as the overlay toggle is switched
        // on, even while settings is still in front.
        // A watcher started by an earlier tap is replaced, not added to.
        overlayWatcher?.let { appOpsManager.stopWatchingMode(it) }
        appOpsManager.startWatchingMode(
            AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
            applicationContext.packageName,
            object : AppOpsManager.OnOpChangedListener {
                override fun onOpChanged(op: String, packageName: String) {
                    // The listener fires on any change to the op, including turning it off, so it
                    // returns unless the op is now allowed.
                    if (appOpsManager.checkOpNoThrow(
                            AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                            Process.myUid(),
                            getPackageName()
                        ) != AppOpsManager.MODE_ALLOWED
                    ) {
                        return
                    }
                    // Stopping first makes the relaunch below happen once.
                    appOpsManager.stopWatchingMode(this)
                    overridePendingTransition(
                        0,
                        0
                    ) //to disable activity transition animation
                    // Reuses this activity's own launch intent: clear-task and new-task replace
                    // the task with a fresh PermissionActivity, whose onResume finds the overlay
                    // allowed and calls checkForPermissions.
                    intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    finish()
                    // Called again after finish so the exit runs without animation as well.
                    overridePendingTransition(0, 0)
                    startActivity(intent)
                }
            }.also { overlayWatcher = it })
        try {
            // The package URI opens the settings entry for this app rather than the general list.
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:${applicationContext.packageName}")
            )
            mPermissionForResult.launch(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
