package com.alteto.module.liveplay

import android.content.pm.ActivityInfo
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alteto.host.liveplay.LiveBackend
import com.alteto.module.liveplay.LiveTestKit.app
import com.alteto.module.liveplay.LiveTestKit.joined
import com.alteto.module.liveplay.LiveTestKit.open
import com.alteto.module.liveplay.LiveTestKit.streamListener
import com.alteto.module.liveplay.LiveTestKit.texts
import com.alteto.module.liveplay.LiveTestKit.ui
import com.alteto.module.liveplay.LiveTestKit.views
import com.alteto.module.liveplay.LiveTestKit.waitFor
import com.alteto.module.liveplay.dialogs.IntroPhotoDialog
import com.alteto.module.liveplay.entity.Live
import com.alteto.module.liveplay.player.PlayerControllerLayout
import com.alteto.module.liveplay.player.PlayerMode
import com.alteto.module.liveplay.player.control.WindowPlayerControllerView
import com.tencent.imsdk.TIMServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LiveRoomTest {

    @Test
    fun roomDeleted_opensLiveClosed_withCountAndElapsedTime() {
        LiveBackend.lives["L1001"]!!.actStartTime = System.currentTimeMillis() - 3_725_000
        streamListener().use {
            val activity = open(Live(id = "L1001"))!!
            assertTrue(joined("room_L1001"))
            TIMServer.deleteGroup("room_L1001")
            assertTrue(waitFor { activity.isFinishing })
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(LiveClosedActivity::class.java.name, intent.component!!.className)
            val closed = Robolectric.buildActivity(LiveClosedActivity::class.java, intent).setup().get()
            val shown = texts(closed)
            assertTrue(shown.toString(), "1.2万" in shown)
            assertTrue(shown.toString(), shown.any { it.matches(Regex("01 : 02 : 0[56]")) })
        }
    }

    @Test
    fun titleWithIntroPicture_opensIntroPhotoDialogWithThePhoto() {
        streamListener().use {
            val activity = open(Live(id = "L1001"))!!
            assertTrue(waitFor { ui(activity).coverIv.visibility == View.GONE })
            views(ui(activity).uiLayout).first { it is TextView && it.isShown && it.text.toString() == "周末亲子手工课：纸艺相框" }.performClick()
            val dialog = ShadowDialog.getLatestDialog() as IntroPhotoDialog
            val photo = { views(dialog.window!!.decorView).filterIsInstance<ImageView>().firstOrNull { it.drawable is BitmapDrawable } }
            assertTrue(waitFor { photo()?.isShown == true })
            assertEquals(40, (photo()!!.drawable as BitmapDrawable).bitmap.width)
            assertTrue(dialog.isShowing)
        }
    }

    @Test
    fun fullScreen_fromWindowControl_andBackReturnsToWindowBeforeLeaving() {
        streamListener().use {
            val activity = open(Live(id = "L1001"))!!
            val ui = ui(activity)
            assertTrue(waitFor { ui.coverIv.visibility == View.GONE })
            val window = views(ui.playerControllerView).first { it is WindowPlayerControllerView }
            views(window).first { it is ImageView }.performClick()
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.requestedOrientation)
            assertEquals(View.GONE, ui.uiRootLayout.visibility)
            activity.onBackPressed()
            assertFalse(activity.isFinishing)
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
            assertEquals(View.VISIBLE, ui.uiRootLayout.visibility)
            activity.onBackPressed()
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun playerLayout_withoutModeParams_measuresInBothModes() {
        val layout = PlayerControllerLayout(Robolectric.buildActivity(android.app.Activity::class.java).setup().get())
        val spec = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
        layout.measure(spec, spec)
        layout.onSwitchPlayMode(PlayerMode.FullScreen)
        layout.measure(spec, spec)
        assertEquals(1080, layout.getChildAt(0).measuredWidth)
    }
}
