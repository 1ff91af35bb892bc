/*
 * Thin typed getters and setters over a single private preferences file. Every call fetches the
 * file again, and writes go through apply.
 */
package com.valdenix.phone.call.wifi.calling.util

import android.content.Context
import android.content.SharedPreferences
import com.valdenix.phone.call.wifi.calling.App

/**
 * The app's own key-value store: one SharedPreferences file (Utils.SHARED_PREF) of App.context().
 */
object PrefUtils {

    /**
     * Android caches SharedPreferences per file name, so fetching it on each call is cheap.
     */
    private fun prefs(): SharedPreferences =
        App.context().getSharedPreferences(Utils.SHARED_PREF, Context.MODE_PRIVATE)

    fun getBoolean(key: String, default: Boolean): Boolean = prefs().getBoolean(key, default)

    /**
     * apply updates memory at once and writes to disk in the background.
     */
    fun setBoolean(key: String, value: Boolean) = prefs().edit().putBoolean(key, value).apply()

    fun getLong(key: String, default: Long = 0L): Long = prefs().getLong(key, default)

    fun setLong(key: String, value: Long) = prefs().edit().putLong(key, value).apply()

    /** Null when the key was never stored. */
    fun getString(key: String): String? = prefs().getString(key, null)

    /**
     * Unlike the one-argument form, this one returns [default] for a missing key.
     */
    fun getString(key: String, default: String?): String? = prefs().getString(key, default)

    /**
     * Storing null removes the key, so getString then returns its default.
     */
    fun setString(key: String, value: String?) = prefs().edit().putString(key, value).apply()

    /**
     * Clears every key in this file only.
     */
    fun clearPreferences() = prefs().edit().clear().apply()
}
