/*
 * Opens the live screens for the start run. Names that do not start with live are left to the
 * other modules. The stream host is pointed at a fresh loopback listener, the matching entry point
 * records a start intent, and that intent is launched and given time to load.
 */
package com.alteto.app.start

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.alteto.host.liveplay.LiveBackend
import com.alteto.module.liveplay.LiveAudienceActivity
import com.alteto.module.liveplay.LiveClosedActivity
import com.alteto.module.liveplay.entity.ImUser
import com.alteto.module.liveplay.entity.Live
import java.net.InetAddress
import java.net.ServerSocket
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * liveplay's screens on the seeded lives: "live" (L1001 playing from a stream listener on this machine),
 * "live_prestart" (L1002, not started: its cover) and "live_closed" (the ended screen of L1001).
 */
object LiveplayScreens {
    fun open(name: String, app: Application): Activity? {
        if (!name.startsWith("live")) return null
        // the seeded stream URLs point at this listener; it stays open while the screen is shown
        val stream = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        LiveBackend.streamHost = "127.0.0.1:${stream.localPort}"
        val user = ImUser("u1001", "小明妈妈")
        when (name) {
            "live" -> LiveAudienceActivity(app, Live(id = "L1001"), user)
            "live_prestart" -> LiveAudienceActivity(app, Live(id = "L1002"), user)
            "live_closed" -> LiveClosedActivity(app, LiveBackend.lives["L1001"]!!.copy(actStartTime = System.currentTimeMillis() - 3_725_000))
            else -> return null
        }
        // If the entry point started nothing, no screen can be opened and null is returned.
        val intent = shadowOf(app).nextStartedActivity ?: return null
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        // the play begins (or the cover loads) on other threads; give them a bounded while
        repeat(60) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        return activity
    }
}
