package com.alteto.module.liveplay

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.alteto.module.liveplay.LiveTestKit.app
import com.alteto.module.liveplay.LiveTestKit.customMessage
import com.alteto.module.liveplay.LiveTestKit.joined
import com.alteto.module.liveplay.LiveTestKit.open
import com.alteto.module.liveplay.LiveTestKit.streamListener
import com.alteto.module.liveplay.LiveTestKit.textMessage
import com.alteto.module.liveplay.LiveTestKit.texts
import com.alteto.module.liveplay.LiveTestKit.ui
import com.alteto.module.liveplay.LiveTestKit.views
import com.alteto.module.liveplay.LiveTestKit.waitFor
import com.alteto.module.liveplay.dialogs.EditMsgDialog
import com.alteto.module.liveplay.dialogs.EditMsgDialogUI
import com.alteto.module.liveplay.entity.ImUser
import com.alteto.module.liveplay.entity.Live
import com.tencent.imsdk.TIMServer
import com.tencent.imsdk.TIMTextElem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LiveChatTest {
    private val room = "room_L1001"

    private fun admin(json: String, groupId: String = room) = TIMServer.sendGroupMessage(groupId, TIMServer.ADMIN, customMessage(json))

    /** The send bar: the text view that opens the input dialog. */
    private fun sendBar(activity: LiveAudienceActivity) =
        views(ui(activity).uiLayout.chatMsgLayout).first { it is TextView } as TextView

    @Test
    fun afterLogin_joinsTheRoom_andShowsTextsWithTheSendersName() {
        streamListener().use {
            val activity = open(Live(id = "L1001"))!!
            assertTrue(joined(room))
            TIMServer.sendGroupMessage(room, "u2002", textMessage(ImUser("u2002", "李老师"), "大家好\n今天做相框"))
            assertTrue(waitFor { "李老师：大家好今天做相框" in texts(activity) })
            assertTrue("欢迎来到直播间，请文明发言" in texts(activity))
        }
    }

    @Test
    fun customMessages_updateCount_forbidAndUnforbidSending() {
        streamListener().use {
            val activity = open(Live(id = "L1001"))!!
            assertTrue(joined(room))
            admin("""{"type":"watchNumFresh","watchNum":520}""")
            assertTrue(waitFor { "520人观看" in texts(activity) })
            admin("""{"type":"allForbid","data":"管理员开启了全员禁言"}""")
            assertTrue(waitFor { !sendBar(activity).isEnabled })
            assertEquals(app.getString(R.string.forbid_send_msg), sendBar(activity).text.toString())
            assertTrue("管理员开启了全员禁言" in texts(activity))
            admin("""{"type":"allUnForbid","data":"管理员关闭了全员禁言"}""")
            assertTrue(waitFor { sendBar(activity).isEnabled })
            assertEquals(app.getString(R.string.chat_msg_tip), sendBar(activity).text.toString())
        }
    }

    @Test
    fun liveStart_onAWaitingLive_startsPlayingInView() {
        streamListener().use { server ->
            val activity = open(Live(id = "L1002"))!!
            assertTrue(joined("room_L1002"))
            admin("""{"type":"liveStart"}""", "room_L1002")
            server.soTimeout = 3000
            assertTrue(waitFor { ui(activity).coverIv.visibility == View.GONE })
            server.accept().close()
            assertEquals(View.VISIBLE, ui(activity).playerControllerView.visibility)
            assertTrue(activity.live().actStartTime > 0)
        }
    }

    @Test
    fun kickUser_closesOnlyWhenItNamesThisUser() {
        streamListener().use {
            val activity = open(Live(id = "L1001"))!!
            assertTrue(joined(room))
            admin("""{"type":"kickUser","targetUid":"u3003"}""")
            TIMServer.sendGroupSystemCustom(room, "someone", """{"type":"kickUser","targetUid":"u1001"}""".toByteArray())
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(activity.isFinishing)
            TIMServer.sendGroupSystemCustom(room, TIMServer.ADMIN, """{"type":"kickUser","targetUid":"u1001"}""".toByteArray())
            assertTrue(waitFor { activity.isFinishing })
            assertEquals(app.getString(R.string.toast_kick_user), ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun editMsgDialog_sendsTrimmedText_toTheListAndTheGroup() {
        streamListener().use {
            val activity = open(Live(id = "L1001"))!!
            assertTrue(joined(room))
            sendBar(activity).performClick()
            val dialog = ShadowDialog.getLatestDialog() as EditMsgDialog
            val ui = EditMsgDialog::class.java.getDeclaredField("pageUI").apply { isAccessible = true }.get(dialog) as EditMsgDialogUI
            assertFalse(ui.sureBtn.isEnabled)
            ui.contentEt.setText("   ")
            assertFalse(ui.sureBtn.isEnabled)
            ui.contentEt.setText("  老师好  ")
            assertTrue(ui.sureBtn.isEnabled)
            ui.sureBtn.performClick()
            assertFalse((dialog as Dialog).isShowing)
            assertTrue(waitFor { "小明妈妈：老师好" in texts(activity) })
            val sent = TIMServer.getMessages(room).last()
            assertEquals("老师好", (sent.getElement(0) as TIMTextElem).text)
            assertEquals("u1001", sent.sender)
        }
    }

    private fun LiveAudienceActivity.live() =
        LiveAudienceActivity::class.java.getDeclaredField("mLive").apply { isAccessible = true }.get(this) as Live
}
