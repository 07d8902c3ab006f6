/*
 * Robolectric tests that drive the live-watch screen through LiveTestKit: each test opens a Live
 * by id and then checks the views, dialogs and toasts the screen shows. The ids L1001, L1002 and
 * L404 lead to different screen states (playing, cover only, and a failed info reply), and a blank
 * id is refused before the screen opens. For the stream side, streamListener gives a local
 * ServerSocket. A test either accepts one connection on it to prove that playback reached the
 * stream, or lets the accept time out to prove that it did not.
 */
package com.alteto.module.liveplay

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import com.alteto.module.liveplay.LiveTestKit.app
import com.alteto.module.liveplay.LiveTestKit.circleDialog
import com.alteto.module.liveplay.LiveTestKit.clickText
import com.alteto.module.liveplay.LiveTestKit.open
import com.alteto.module.liveplay.LiveTestKit.streamListener
import com.alteto.module.liveplay.LiveTestKit.texts
import com.alteto.module.liveplay.LiveTestKit.ui
import com.alteto.module.liveplay.LiveTestKit.waitFor
import com.alteto.module.liveplay.entity.Live
import java.net.ServerSocket
import java.net.SocketTimeoutException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/**
 * In paused looper mode, main-looper tasks wait until the test runs them, which is why every check
 * is made through waitFor or an explicit idle.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LiveWatchTest {

    @Test
    fun watch_showsTitleAndCount_thenPlaysFromTheListener() {
        streamListener().use { server ->
            val activity = open(Live(id = "L1001"))!!
            val ui = ui(activity)
            // The cover is hidden once playback has begun, so this waits for the screen to reach
            // that state.
            assertTrue(waitFor { ui.coverIv.visibility == View.GONE })
            server.soTimeout = 2000
            // accept blocks for up to 2 s and throws SocketTimeoutException if nothing connects,
            // so getting past this line proves that the player opened a connection to the
            // listener.
            server.accept().close()
            assertEquals(View.GONE, ui.loadingView.visibility)
            val shown = texts(activity)
            assertTrue(shown.toString(), "周末亲子手工课：纸艺相框" in shown)
            assertTrue(shown.toString(), "1.2万人观看" in shown)
        }
    }

    @Test
    fun playError_offersReload_whichPlaysOnceTheStreamIsThere() {
        // The listener is closed at once and only its port is kept, so nothing is listening there
        // and the first play attempt fails into the reload dialog.
        val port = streamListener().use { it.localPort }
        val activity = open(Live(id = "L1001"))!!
        assertTrue(waitFor { circleDialog(activity) != null })
        val dialog = circleDialog(activity)!!.requireDialog().window!!.decorView
        assertTrue(app.getString(R.string.play_live_fail_reload_sure) in texts(dialog))
        ServerSocket().use { server ->
            server.reuseAddress = true
            // reuseAddress is set before the bind so that the port just closed can be bound again
            // at once. A bound socket queues incoming connections even without accept, so the
            // reload that follows finds the stream.
            server.bind(java.net.InetSocketAddress("127.0.0.1", port))
            // Clicking the sure button starts the reload; the cover hides only if this second
            // attempt plays.
            clickText(dialog, "确定")
            assertTrue(waitFor { ui(activity).coverIv.visibility == View.GONE })
        }
    }

    @Test
    fun canJoin_showsTheCover_andDoesNotPlay() {
        streamListener().use { server ->
            val activity = open(Live(id = "L1002"))!!
            val ui = ui(activity)
            // The cover counts as loaded once its drawable is a bitmap 64 pixels wide.
            assertTrue(waitFor { (ui.coverIv.drawable as? BitmapDrawable)?.bitmap?.width == 64 })
            assertEquals(View.VISIBLE, ui.coverIv.visibility)
            assertEquals(View.INVISIBLE, ui.playerControllerView.visibility)
            server.soTimeout = 300
            // Here a timeout is the expected outcome: any connection accepted within 300 ms fails
            // the test through the AssertionError below.
            try {
                server.accept().close()
                throw AssertionError("a CanJoin live must not connect to the stream")
            } catch (expected: SocketTimeoutException) {
            }
        }
    }

    @Test
    fun blankId_isRefusedBeforeOpening() {
        // A whitespace-only id counts as blank. open then returns null and the data_error text
        // appears as a toast.
        assertNull(open(Live(id = "  ")))
        assertEquals(app.getString(R.string.data_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failedInfoReply_showsItsMessage_andFinishesOnSure() {
        val activity = open(Live(id = "L404"))!!
        // One idle lets the info reply arrive and its dialog show before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = circleDialog(activity)!!.requireDialog().window!!.decorView
        assertTrue(texts(dialog).toString(), "直播不存在或已被删除" in texts(dialog))
        clickText(dialog, "确定")
        // Confirming the failure dialog finishes the screen rather than leaving it open and empty.
        assertTrue(activity.isFinishing)
    }
}
