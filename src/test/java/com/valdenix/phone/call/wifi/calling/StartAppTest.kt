/*
 * Starts the app from SplashActivity and follows each screen it opens, checking that a fresh
 * install ends on GetStartedActivity and saving a picture of that screen. A second test shows that
 * an accepted privacy policy sends the splash straight to PermissionActivity.
 */
package com.valdenix.phone.call.wifi.calling

import android.app.Activity
import com.valdenix.phone.call.wifi.calling.activity.GetStartedActivity
import com.valdenix.phone.call.wifi.calling.activity.PermissionActivity
import com.valdenix.phone.call.wifi.calling.activity.SplashActivity
import com.valdenix.phone.call.wifi.calling.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The README's start command: the launcher, and the screens it leads to on a fresh install. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest : AppTest() {

    /** Follows each screen that the last one opened, as a user who taps nothing would see it. */
    private fun launch(): Activity {
        // At most five hops follow the splash, so at most six activities are built; each next one
        // gets the intent that started it, and the walk stops early when nothing was started.
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        repeat(5) {
            val next = nextStarted(activity) ?: return activity
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, next).setup().get()
        }
        return activity
    }

    @Test
    fun start() {
        val screen = launch()
        println("SCREEN REACHED: ${screen.javaClass.simpleName}")
        save(screen, "screen.png")
        println("PICTURE: target/screen.png")
        assertEquals(GetStartedActivity::class.java, screen.javaClass)
    }

    @Test
    fun acceptedPolicyRoutesToPermissions() {
        PreferenceUtil.setIsPrivacyPolicyAccepted(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(PermissionActivity::class.java.name, nextStarted(splash)!!.component!!.className)
    }
}
