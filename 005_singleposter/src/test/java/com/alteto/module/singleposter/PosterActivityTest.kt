/*
 * Robolectric tests that drive the poster screen from start to finish. Each test builds its input,
 * starts the activity through the module's own entry point, then pumps the paused main looper
 * until the crop page, the finished poster or a dialog appears. Covers come from cache files or
 * from a small HTTP server on the loopback address. png draws them so that a crop can be checked
 * by pixel colour. Helpers walk the view tree to read texts and tap labels.
 */
package com.alteto.module.singleposter

import android.app.Application
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.alteto.module.singleposter.entity.PosterBuildData
import com.alteto.module.singleposter.entity.SharePosterData
import com.alteto.module.singleposter.entity.Student
import com.alteto.module.singleposter.fragments.PosterCompleteFragment
import com.alteto.module.singleposter.fragments.PosterCropFragment
import com.alteto.module.singleposter.widgets.PosterTemplateLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PosterActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private var server: HttpServer? = null
    /**
     * Counts requests for the cover path. It rises before the gate is awaited, so a test sees the
     * request even while its answer is held back.
     */
    private var served = 0

    @After
    fun tearDown() {
        server?.stop(0)
    }

    /** A red picture; a wide one gets blue bands left and right of its centre square. */
    private fun png(w: Int, h: Int): ByteArray {
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.rgb(200, 60, 60))
        // The band width is (w - h) / 2, so 1200x800 gives 200 blue columns on each side of an 800
        // red square; when h >= w the range is empty and the picture is all red.
        for (x in 0 until (w - h) / 2) for (y in 0 until h) {
            bitmap.setPixel(x, y, Color.BLUE)
            bitmap.setPixel(w - 1 - x, y, Color.BLUE)
        }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /**
     * Writes the picture to a cache file named by its size, replacing any earlier file, and
     * returns that file.
     */
    private fun coverFile(w: Int, h: Int) = File(app.cacheDir, "cover_${w}x$h.png").apply { writeBytes(png(w, h)) }

    /** Serves [bytes] at http://127.0.0.1:<port>/cover.png from this test, once [gate] opens. */
    private fun serve(bytes: ByteArray, gate: CountDownLatch = CountDownLatch(0)): String {
        // Port 0 lets the system choose a free port; the returned URL reads that port back from
        // the bound address.
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        s.createContext("/cover.png") { ex ->
            served++
            gate.await()
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        s.start()
        server = s
        return "http://127.0.0.1:${s.address.port}/cover.png"
    }

    /**
     * Positional build data with the title 我的画, which the page shows as 《我的画》, and a student who
     * is not male; passing null for student leaves the student out.
     */
    private fun data(cover: String?, student: Student? = Student("小明", null, false)) =
        PosterBuildData(cover, "我的画", null, null, null, student)

    private fun start(data: PosterBuildData): ActivityController<PosterActivity> {
        // The entry point only records a start intent on the shadow application; setup then drives
        // that intent through create, start and resume.
        PosterActivity(app, data, SharePosterData())
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(PosterActivity::class.java, intent).setup()
    }

    private fun waitFor(what: String, cond: () -> Boolean) {
        // With the looper paused, posted work runs only on idle. Each round runs that work, checks
        // the condition, then sleeps 10 ms so background threads can progress; 500 rounds give
        // about five seconds plus idle time.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun PosterActivity.page(): Fragment? =
        supportFragmentManager.fragments.firstOrNull { it is PosterCropFragment || it is PosterCompleteFragment }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(v: View, pred: (View) -> Boolean): View? {
        if (pred(v)) return v
        if (v is ViewGroup) (0 until v.childCount).forEach { i -> find(v.getChildAt(i), pred)?.let { return it } }
        return null
    }

    private fun clickText(root: View, text: String) {
        // Only a shown view with exactly this text counts, so a hidden copy of the label is never
        // tapped.
        val tv = find(root) { it is TextView && it.text.toString() == text && it.isShown } ?: throw AssertionError("no $text")
        // The action items take the tap on their parent; title bar and dialog buttons on the text itself.
        if (!tv.performClick()) (tv.parent as View).performClick()
    }

    private fun completed(a: PosterActivity): PosterCompleteFragment {
        waitFor("poster") {
            val f = a.page() as? PosterCompleteFragment
            // The page counts as done only once its view exists and holds the template layout, not
            // when the fragment has merely been added.
            f?.view != null && find(f.requireView()) { it is PosterTemplateLayout } != null
        }
        return a.page() as PosterCompleteFragment
    }

    private fun dialogRoot(a: PosterActivity): View? =
        a.supportFragmentManager.findFragmentByTag("CircleDialog")?.let { (it as androidx.fragment.app.DialogFragment).dialog?.window?.decorView }

    @Test
    fun squareCoverFromLoopbackComposesPosterAndBackFinishes() {
        // 300x300 is square, so the cover goes straight to the poster with no crop page.
        val a = start(data(serve(png(300, 300)))).get()
        val page = completed(a)
        val shown = texts(page.requireView())
        assertTrue(shown.toString(), "《我的画》" in shown)
        assertTrue(shown.toString(), "小明的作品" in shown)
        assertTrue(shown.toString(), shown.any { it.startsWith("我是小明\n") })
        assertTrue(shown.toString(), app.getString(R.string.poster_bottom_callout1) in shown)
        // No QR code url: the template shows the bundled QR image.
        assertNotNull(find(page.requireView()) { it is android.widget.ImageView && it.layoutParams.height > 0 && it.width > 0 && it.width == it.height && it.parent is android.widget.RelativeLayout })
        // The kept cover is still 300 wide and was fetched only once, so it was neither scaled nor
        // loaded twice.
        assertEquals(300, page.mBuildData.coverBitmap!!.width)
        assertEquals(1, served)

        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun tenPercentRuleDecidesCrop() {
        // 110x100 is exactly 1.1 and needs no crop; 100x112 is over.
        val straight = start(data(coverFile(110, 100).absolutePath)).get()
        completed(straight)
        val crop = start(data(coverFile(100, 112).absolutePath)).get()
        waitFor("crop page") { crop.page() is PosterCropFragment }
    }

    @Test
    fun coverLoadedWhileStoppedShowsPosterOnReturn() {
        val gate = CountDownLatch(1)
        // The latch holds the download, so the cover can arrive only after the activity has been
        // paused and stopped.
        val c = start(data(serve(png(200, 200), gate))).pause().stop()
        gate.countDown()
        // About half a second of looper rounds while stopped lets the loaded result be delivered
        // in that state; the poster must still show after restart.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        c.restart().resume()
        completed(c.get())
    }

    @Test
    fun offSquareCoverCropsThenComposesAndBackReturnsToCrop() {
        // 1200x800 is 1.5 wide, far over 1.1, so the crop page opens, and its image carries png's
        // 200-pixel blue bands.
        val a = start(data(coverFile(1200, 800).absolutePath)).get()
        waitFor("crop page") { a.page() is PosterCropFragment }
        val crop = a.page() as PosterCropFragment
        val cropView = find(crop.requireView()) { it is com.oginotihiro.cropview.CropView } as com.oginotihiro.cropview.CropView
        waitFor("crop image") { cropView.output != null }

        clickText(crop.requireView(), app.getString(R.string.next_step))
        val page = completed(a)
        val cover = page.mBuildData.coverBitmap!!
        assertEquals(cover.width, cover.height)
        // The cropped square is the red centre of the cover, no blue band left over (JPEG cache: near values).
        for (x in listOf(0, cover.width - 1)) {
            val px = cover.getPixel(x, cover.height / 2)
            // Red above 150 and blue below 120 tell the red (200, 60, 60) apart from pure blue,
            // with room for JPEG error.
            assertTrue("pixel $x", Color.red(px) > 150 && Color.blue(px) < 120)
        }

        a.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // After a crop, back returns to the crop page and keeps the activity open, unlike the
        // square case.
        assertTrue(a.page() is PosterCropFragment)
        assertTrue(!a.isFinishing)
    }

    @Test
    fun blankCoverOrNoStudentRefused() {
        // A blank cover string and a missing student are both refused before any page shows.
        for (d in listOf(data("  "), data(coverFile(100, 100).absolutePath, null))) {
            // Resets the toast record so that the second case cannot pass on the first case's
            // toast.
            ShadowToast.reset()
            val a = start(d).get()
            assertEquals(app.getString(R.string.data_error_cannot_create_poster), ShadowToast.getTextOfLatestToast())
            assertTrue(a.isFinishing)
        }
    }

    @Test
    fun unloadableCoverOffersRetry() {
        // Deleting the file first makes the first load fail, whatever an earlier run left behind.
        val file = File(app.cacheDir, "late_cover.png").apply { delete() }
        val a = start(data(file.absolutePath)).get()
        waitFor("fail dialog") { dialogRoot(a)?.let { app.getString(R.string.create_poster_failed) in texts(it) } == true }

        // Only now does the cover exist, so the retry behind the confirm button can succeed.
        file.writeBytes(png(200, 200))
        clickText(dialogRoot(a)!!, app.getString(R.string.sure))
        completed(a)
        assertTrue(!a.isFinishing)
    }

    /**
     * Runs with ShadowFileImageDecoder so that decoding from a file descriptor works during the
     * save.
     */
    @Test
    @Config(shadows = [ShadowFileImageDecoder::class])
    fun saveWritesPosterToAlbum() {
        val a = start(data(coverFile(200, 200).absolutePath)).get()
        val page = completed(a)
        clickText(page.requireView(), app.getString(R.string.poster_action_save_photo))
        waitFor("save toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.save_poster_success) }
        // The shadow content resolver records inserts, so this checks that a row went to external
        // images.
        val inserts = shadowOf(app.contentResolver).insertStatements
        assertTrue(inserts.any { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI })
    }

    @Test
    fun shareToWechatNoticesPlatformOnlyWithClient() {
        val notices = mutableListOf<SharePosterData>()
        LiveEventBus.get(PosterEventBus.NOTICE_SHARE_POSTER_SUCCESS, SharePosterData::class.java).observeForever { notices.add(it) }
        val a = start(data(coverFile(200, 200).absolutePath)).get()
        val page = completed(a)

        clickText(page.requireView(), app.getString(R.string.poster_action_wechat_friend))
        waitFor("uninstalled toast") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.share_client_uninstall) }
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        assertTrue(notices.isEmpty())

        // Both WeChat platforms in the share stub check this one package, so a single install
        // enables both friends and moments.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        clickText(page.requireView(), app.getString(R.string.poster_action_wechat_friend))
        waitFor("friends notice") { notices.size == 1 }
        assertEquals(Wechat.NAME, notices[0].platformName)
        assertEquals(app.getString(R.string.share_complete), ShadowToast.getTextOfLatestToast())

        clickText(page.requireView(), app.getString(R.string.poster_action_wechat_pyq))
        waitFor("moments notice") { notices.size == 2 }
        assertEquals(WechatMoments.NAME, notices[1].platformName)
    }
}
