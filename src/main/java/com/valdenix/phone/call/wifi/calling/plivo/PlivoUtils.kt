package com.valdenix.phone.call.wifi.calling.plivo

/**
 * Settings handed to the Plivo endpoint; App puts the application context under "context".
 */
object PlivoUtils {
    val options: HashMap<String, Any> = HashMap()
}
