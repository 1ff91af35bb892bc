package com.valdenix.phone.call.wifi.calling.util

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valdenix.phone.call.wifi.calling.R
import com.valdenix.phone.call.wifi.calling.databinding.LayoutRewardDialogBinding
import com.valdenix.phone.call.wifi.calling.model.Contact
import com.valdenix.phone.call.wifi.calling.util.drawable.DrawableUtil

object UIUtil {

    /** Colour theme names and their colours; a contact's theme is one of these names. */
    private val themeColors = linkedMapOf(
        "red" to R.color.contact_theme_red,
        "purple" to R.color.contact_theme_purple,
        "indigo" to R.color.contact_theme_indigo,
        "blue" to R.color.contact_theme_blue,
        "teal" to R.color.contact_theme_teal,
        "green" to R.color.contact_theme_green,
        "orange" to R.color.contact_theme_orange,
        "brown" to R.color.contact_theme_brown
    )

    /** Icons of numbers with no contact (and unknown theme names) take this one. */
    private const val DEFAULT_THEME = "blue"

    /** A colour theme for a new contact, picked at random on each read. */
    val theme: String
        get() = themeColors.keys.random()

    /**
     * Shows the first letter or digit of name, upper case, on a circle in the theme's colour (a
     * null theme takes the default).
     */
    fun setIcon(activity: Activity, textView: TextView, name: String, theme: String? = DEFAULT_THEME) {
        val initial = name.firstOrNull { it.isLetterOrDigit() }?.uppercaseChar()?.toString() ?: "#"
        val color = ContextCompat.getColor(
            activity, theme?.let { themeColors[it] } ?: themeColors.getValue(DEFAULT_THEME)
        )
        textView.text = initial
        textView.setTextColor(Color.WHITE)
        textView.background = DrawableUtil.setSolid(color).build().apply {
            shape = GradientDrawable.OVAL
        }
    }

    /**
     * Shows contact's name (its number when it has none), number, and photo, or its initial icon
     * when it has no photo that can be read.
     */
    fun showContact(
        activity: Activity, contact: Contact, name: TextView, number: TextView, icon: TextView, picture: ImageView
    ) {
        val shown = if (Utils.isEmptyVal(contact.name)) contact.phoneNo ?: "" else contact.name!!
        name.text = shown
        number.text = contact.phoneNo
        setIcon(activity, icon, shown, contact.theme)
        picture.setImageDrawable(null)
        if (!Utils.isEmptyVal(contact.displayPicture)) picture.setImageURI(Uri.parse(contact.displayPicture))
        val hasPicture = picture.drawable != null
        picture.visibility = if (hasPicture) View.VISIBLE else View.GONE
        icon.visibility = if (hasPicture) View.GONE else View.VISIBLE
    }

    /**
     * The reward popup (layout_reward_dialog) with message; "got it" closes it and calls
     * listener.onAction(). It cannot be dismissed any other way.
     */
    fun popReward(activity: Activity, message: String, listener: DialogActionListener) {
        val binding = LayoutRewardDialogBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        binding.txtRewardMessage.text = message
        binding.txtViewGotIt.setOnClickListener {
            dialog.dismiss()
            listener.onAction()
        }
        dialog.show()
    }

    interface DialogActionListener {
        fun onAction()
    }
}
