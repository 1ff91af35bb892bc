package com.valdenix.phone.call.wifi.calling.util

import com.valdenix.phone.call.wifi.calling.App
import com.valdenix.phone.call.wifi.calling.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

object TimeUtil {

    /** The server's created_at format, read in the device's time zone. */
    private const val SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss"

    /** Now, in milliseconds since the epoch. */
    fun getTimestamp(): Long = System.currentTimeMillis()

    /**
     * How long ago createdAt was, in words: "just now" under a minute (or in the future), then
     * minutes, hours, days, months (30 days) and years (365 days). "" when createdAt is missing
     * or not in the server's format.
     */
    fun timeAgo(createdAt: String?): String {
        if (createdAt.isNullOrBlank()) return ""
        val time = try {
            SimpleDateFormat(SERVER_FORMAT, Locale.US).parse(createdAt.trim())?.time
        } catch (e: ParseException) {
            null
        } ?: return ""
        val res = App.context().resources
        val elapsed = getTimestamp() - time
        val minutes = TimeUnit.MILLISECONDS.toMinutes(elapsed)
        val hours = TimeUnit.MILLISECONDS.toHours(elapsed)
        val days = TimeUnit.MILLISECONDS.toDays(elapsed)
        return when {
            minutes < 1 -> res.getString(R.string.time_just_now)
            hours < 1 -> res.getQuantityString(R.plurals.time_minutes_ago, minutes.toInt(), minutes)
            days < 1 -> res.getQuantityString(R.plurals.time_hours_ago, hours.toInt(), hours)
            days < 30 -> res.getQuantityString(R.plurals.time_days_ago, days.toInt(), days)
            days < 365 -> (days / 30).let { res.getQuantityString(R.plurals.time_months_ago, it.toInt(), it) }
            else -> (days / 365).let { res.getQuantityString(R.plurals.time_years_ago, it.toInt(), it) }
        }
    }
}
