/*
 * Stand-in for an SMS phone sign-in service (the outside service that texts a one-time code to a
 * phone number and later checks the code the user types). Here the code is a random 6-digit
 * number that reaches the user as a notification on this device, as the SMS would; no network
 * and no real SMS are involved.
 */
package com.stubs.signin

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import java.security.SecureRandom
import java.util.Locale

object PhoneAuthStub {
    const val CODE_LENGTH = 6
    private const val CHANNEL_ID = "phone_sign_in_codes"

    private val random = SecureRandom()

    /** The last code sent to each phone number, until it is verified. */
    private val codes = HashMap<String, String>()

    /** Sends a new code to [phoneNumber] (E.164), replacing any earlier one. */
    fun sendCode(context: Context, phoneNumber: String) {
        val code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000))
        codes[phoneNumber] = code
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Sign-in codes", NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(phoneNumber)
            .setContentText("Your verification code is $code")
            .setAutoCancel(true)
            .build()
        manager.notify(phoneNumber.hashCode(), notification)
    }

    /** True when [code] is the last code sent to [phoneNumber]; a verified code is used up. */
    fun verifyCode(phoneNumber: String, code: String): Boolean {
        if (codes[phoneNumber] != code) return false
        codes.remove(phoneNumber)
        return true
    }
}
