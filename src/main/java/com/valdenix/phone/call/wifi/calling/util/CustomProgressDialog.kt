/*
 * Shows and hides a ProgressDialog bound to one activity, using a custom layout on a transparent
 * background and putting the window into sticky immersive mode with the navigation bar hidden.
 * showProgressDialog builds the dialog inside a block posted to the main looper, so the
 * progressDialog field is set only once that block runs. dismissProgressDialog, isShowing and
 * setProgress all act on that field afterward. Exceptions are printed rather than thrown, except
 * in setProgress.
 */
package com.valdenix.phone.call.wifi.calling.util

import android.app.Activity
import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import com.valdenix.phone.call.wifi.calling.R

class CustomProgressDialog(val activity: Activity?) {

    private val TAG = "CUSTOM_PROGRESS_DIALOG"

    /**
     * Stays null until the posted block in showProgressDialog runs, and each later show replaces
     * it with a new dialog.
     */
    private var progressDialog: ProgressDialog? = null


    fun showProgressDialog() {
        try {
            if (activity != null && !activity.isFinishing) {
                activity.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

                val handler = Handler(Looper.getMainLooper())
                // Because creation is deferred to this posted block, isShowing can still return
                // false just after showProgressDialog returns.
                handler.post {

                    progressDialog = ProgressDialog.show(activity, null, null, true)
                    val view: View = LayoutInflater.from(activity).inflate(R.layout.dialog_progress, null)
                    progressDialog?.setContentView(view)
                    progressDialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun dismissProgressDialog() {
        try {
            if (activity != null && !activity.isFinishing && progressDialog != null) {
                activity.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                progressDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun setProgress(progress: Int) {
        // Throws NullPointerException if called before the posted block has created the dialog.
        progressDialog!!.progress = progress
    }

    fun isShowing(): Boolean {
        try {
            if (activity != null && !activity.isFinishing) {
                if (progressDialog != null) {
                    return progressDialog!!.isShowing
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


}
