/*
 * A small builder for GradientDrawable. setSolid is its only entry point; the optional setters
 * return the builder so calls can be chained, and build makes a new drawable each time, so one
 * builder can be built more than once.
 */
package com.valdenix.phone.call.wifi.calling.util.drawable

import android.graphics.drawable.GradientDrawable

/**
 * Builds a GradientDrawable: DrawableUtil.setSolid(color).setStroke(width, color)
 * .setCornerRadius(radius).build(). Stroke and corners are optional.
 */
class DrawableUtil private constructor(private val solidColor: Int) {
    private var strokeWidth = 0
    private var strokeColor = 0
    private var cornerRadius = 0f

    fun setStroke(width: Int, color: Int): DrawableUtil = apply {
        strokeWidth = width
        strokeColor = color
    }

    fun setCornerRadius(radius: Float): DrawableUtil = apply { cornerRadius = radius }

    fun build(): GradientDrawable = GradientDrawable().also {
        it.setColor(solidColor)
        // A width of 0 or less leaves the drawable with no stroke, and then strokeColor is
        // ignored.
        if (strokeWidth > 0) it.setStroke(strokeWidth, strokeColor)
        // The default of 0 gives square corners.
        it.cornerRadius = cornerRadius
    }

    companion object {
        fun setSolid(color: Int): DrawableUtil = DrawableUtil(color)
    }
}
