package com.alteto.module.common

import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.alteto.app.texts
import com.alteto.app.textView
import com.alteto.module.common.utils.DialogUtils
import com.alteto.module.common.utils.hideDialog
import com.alteto.module.common.utils.showForceSureDialog
import com.alteto.module.common.utils.showLoadingDialog
import com.alteto.module.common.utils.showSureDialog
import com.alteto.module.common.utils.showTipDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogUtilsTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun shown(dialog: DialogFragment): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return dialog.dialog!!.window!!.decorView.texts()
    }

    @Test
    fun progressDialogsShowTheirMessageAndCannotBeCancelled() {
        val tip = activity.showTipDialog(activity.supportFragmentManager, "上传中")
        assertEquals(listOf("提示", "上传中"), shown(tip))
        assertFalse(tip.isCancelable)
        val loading = activity.showLoadingDialog(activity.supportFragmentManager)
        assertTrue(shown(loading).contains(activity.getString(R.string.loading_data)))
    }

    @Test
    fun sureDialogCallsSureOrCancel() {
        var clicked = ""
        val dialog = activity.showSureDialog(activity.supportFragmentManager, "删除吗？", { clicked += "sure" }, { clicked += "cancel" })
        assertTrue(shown(dialog).containsAll(listOf("提示", "删除吗？", "取消", "确定")))
        dialog.dialog!!.window!!.decorView.textView("取消")!!.performClick()
        assertEquals("cancel", clicked)

        val again = activity.showSureDialog(activity.supportFragmentManager, "删除吗？", { clicked += "sure" }, { clicked += "cancel" })
        shown(again)
        again.dialog!!.window!!.decorView.textView("确定")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("cancelsure", clicked)
        assertNull(again.dialog?.takeIf { it.isShowing })
    }

    @Test
    fun forceSureDialogHasOnlySure() {
        val dialog = activity.showForceSureDialog(activity.supportFragmentManager, "必须确认", {})
        val texts = shown(dialog)
        assertTrue(texts.containsAll(listOf("必须确认", "确定")))
        assertFalse(texts.contains("取消"))
        assertFalse(dialog.isCancelable)
    }

    @Test
    fun hideDialogDismissesUnlessTheActivityIsFinished() {
        val dialog = DialogUtils.showLoadingDialog(activity, activity.supportFragmentManager)
        shown(dialog)
        activity.hideDialog(dialog)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag(dialog.tag))

        val kept = DialogUtils.showLoadingDialog(activity, activity.supportFragmentManager)
        shown(kept)
        activity.finish()
        activity.hideDialog(kept)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(kept.dialog!!.isShowing)
    }
}
