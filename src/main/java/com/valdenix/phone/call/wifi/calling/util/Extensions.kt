/*
 * Small helpers for starting an activity by class, showing a short toast, and swapping which of
 * two views is visible.
 */
package com.valdenix.phone.call.wifi.calling.util

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import kotlin.reflect.KClass

/** Starts the activity [activity] from [context]. */
fun route(context: Context, activity: KClass<*>) {
    // From a context that is not an Activity, Android also requires FLAG_ACTIVITY_NEW_TASK, which
    // is not added here.
    context.startActivity(Intent(context, activity.java))
}

/**
 * Without this name, the extension and the top-level route would both compile to route(Context,
 * KClass) in the same file class.
 */
@JvmName("routeFrom")
fun Context.route(activity: KClass<*>) = route(this, activity)

fun toast(context: Context, msg: String) {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}

/** Shows [show] and hides [hide]. */
fun exchangeView(show: View, hide: View) {
    show.visibility = View.VISIBLE
    // GONE, not INVISIBLE, so the hidden view takes no room in the layout.
    hide.visibility = View.GONE
}
