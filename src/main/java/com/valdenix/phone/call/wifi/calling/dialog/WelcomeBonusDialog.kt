/*
 * Full-width popup with no title announcing a welcome bonus. It follows the same build-then-show
 * flow as the earn-credit dialog and adds a description filled in at show time. The constructor
 * creates the Dialog. showDialog saves both callbacks, finds the views, sets the text and wires
 * the buttons, then shows the dialog if it is hidden. The buttons only call back, so the caller
 * must dismiss it.
 */
package com.valdenix.phone.call.wifi.calling.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.valdenix.phone.call.wifi.calling.R
import com.valdenix.phone.call.wifi.calling.util.Utils

class WelcomeBonusDialog(val activity: Activity?) {

    private var dialog: Dialog? = null

    private var btnCancel: Button? = null
    private var btnWatchAd: Button? = null
    private var txtWelcomeBonusDesc: TextView? = null

    lateinit var onPositiveClickListener: () -> Unit
    lateinit var onNegativeClickListener: () -> Unit

    init {
        dialog = Dialog(activity!!)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setContentView(R.layout.dialog_welcome_bonus)
        dialog?.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT))
        // Unlike the earn-credit dialog, this one can be closed by a back press or an outside tap,
        // and that path calls neither callback.
        dialog?.setCancelable(true)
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

        // Prevents a second show when the dialog is already visible, but that call still replaces
        // the stored callbacks.
        dialog?.let {
            if (!it.isShowing) it.show()
        }
    }

    private fun findViewByID() {
        btnCancel = dialog!!.findViewById(R.id.btnCancel)
        btnWatchAd = dialog!!.findViewById(R.id.btnWatchAd)
        txtWelcomeBonusDesc = dialog!!.findViewById(R.id.txtWelcomeBonusDesc)
    }

    private fun initView() {
        // Throws if the layout lacks this view. The bonus amount of 500 is formatted by Utils and
        // passed as the string resource's format argument.
        txtWelcomeBonusDesc!!.text = activity?.resources?.getString(
            R.string.desc_welcome_bonus,
            Utils.getCoinEmojiWithValue(500L)
        )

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
