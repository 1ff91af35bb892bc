/*
 * Extension functions that give a view a rounded, solid-colour background built with
 * DrawableUtil's chained builder, resolving colour resources against the given context.
 */
package com.valdenix.phone.call.wifi.calling.util

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.valdenix.phone.call.wifi.calling.R
import com.valdenix.phone.call.wifi.calling.util.drawable.DrawableUtil

fun View.primaryDivider(context: Context) {
    this.background = DrawableUtil.setSolid(ContextCompat.getColor(context, R.color.colorRipple))
        .setStroke(1, R.color.colorRipple)
        .setCornerRadius(16f)
        .build()
}

fun View.setPhoneNoBackground(context: Context) {
    // Uses the same builder chain without a stroke, with corner radius 8f instead of 16f.
    this.background = DrawableUtil.setSolid(ContextCompat.getColor(context, R.color.colorWhite))
        .setCornerRadius(8f)
        .build()
}
