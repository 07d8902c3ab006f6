package com.alteto.module.liveplay

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.alteto.host.liveplay.LiveBackend
import com.alteto.module.liveplay.entity.ImUser
import com.alteto.module.liveplay.entity.Live
import com.alteto.module.liveplay.entity.TIMMessageParse
import com.tencent.imsdk.TIMCustomElem
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMServer
import com.tencent.imsdk.TIMTextElem
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Shared steps of the liveplay tests: a loopback stream listener, opening the screen, waiting, finding views. */
object LiveTestKit {
    val app: Application get() = RuntimeEnvironment.getApplication()
    val me = ImUser("u1001", "旁观者")

    /** A listener on this machine that the seeded stream URLs now point at. */
    fun streamListener(): ServerSocket =
        ServerSocket(0, 50, InetAddress.getLoopbackAddress()).also { LiveBackend.streamHost = "127.0.0.1:${it.localPort}" }

    /** Opens the screen through its own entry point and returns the built activity (null when refused). */
    fun open(live: Live, user: ImUser = me): LiveAudienceActivity? {
        LiveAudienceActivity(app, live, user)
        val intent = shadowOf(app).nextStartedActivity ?: return null
        return Robolectric.buildActivity(LiveAudienceActivity::class.java, intent).setup().get()
    }

    fun ui(activity: LiveAudienceActivity): LiveAudienceActivityUI =
        LiveAudienceActivity::class.java.getDeclaredField("pageUI").apply { isAccessible = true }.get(activity) as LiveAudienceActivityUI

    /** Runs the main looper (and its clock) until [cond] holds or 5 s have passed. */
    fun waitFor(cond: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (cond()) return true
            Thread.sleep(10)
        }
        return cond()
    }

    fun joined(room: String) = waitFor { TIMServer.getMembers(room).contains("u1001") }

    fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /** Texts of the shown text views under [root]. */
    fun texts(root: View): List<String> = views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    fun circleDialog(activity: FragmentActivity): DialogFragment? =
        activity.supportFragmentManager.findFragmentByTag("CircleDialog") as DialogFragment?

    fun clickText(root: View, text: String) = views(root).first { it is TextView && it.text.toString() == text }.performClick()

    /** A group message as the app sends it: the text plus the sender in a custom element. */
    fun textMessage(from: ImUser, text: String) = TIMMessage().apply {
        addElement(TIMTextElem().apply { setText(text) })
        addElement(TIMMessageParse.getTIMCustomElem(from))
    }

    fun customMessage(json: String) = TIMMessage().apply { addElement(TIMCustomElem().apply { data = json.toByteArray() }) }
}
