/*
 * Full-width popup with no title, offering two buttons whose clicks go to callbacks supplied at
 * show time. The Dialog is built in the constructor. showDialog stores the callbacks, looks up the
 * buttons, wires them and then shows the dialog, so the callbacks are set before any click.
 * Neither button closes the dialog; the caller must call dismissDialog.
 */
package com.valdenix.phone.call.wifi.calling.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import com.valdenix.phone.call.wifi.calling.R

class EarnCreditDialog(val activity: Activity?) {

    private var dialog: Dialog? = null

    private var btnCancel: Button? = null
    private var btnWatchAd: Button? = null

    lateinit var onPositiveClickListener: () -> Unit
    lateinit var onNegativeClickListener: () -> Unit

    init {
        // Throws if activity is null, so this object cannot exist without an activity.
        dialog = Dialog(activity!!)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.dialog_watch_ad)
        dialog?.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps do not close it, so the two buttons are the only way out.
        dialog?.setCancelable(false)

        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog?.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        dialog?.window!!.attributes = lp
    }

    fun showDialog(onPositiveClickListener: () -> Unit, onNegativeClickListener: () -> Unit) {
        this.onPositiveClickListener = onPositiveClickListener
        this.onNegativeClickListener = onNegativeClickListener

        findViewByID()
        initView()

        dialog?.let {
            // Calling showDialog again while the dialog is visible only rebinds the callbacks and
            // does not show it twice.
            if (!it.isShowing) it.show()
        }
    }

    fun findViewByID() {
        btnCancel = dialog!!.findViewById(R.id.btnCancel)
        btnWatchAd = dialog!!.findViewById(R.id.btnWatchAd)
    }

    private fun initView() {
        btnWatchAd?.setOnClickListener {
            onPositiveClickListener()
        }
        btnCancel?.setOnClickListener {
            onNegativeClickListener()
        }
    }

    fun dismissDialog() {
        dialog?.dismiss()
    }
}
