/*
 * A manual Robolectric run at 360x740 dp and extra-high density that picks a screen by name, lets
 * the main looper settle, prints the shown texts of the activity window and any dialog windows,
 * and draws them all into one PNG. Each module's open gives null for names it does not own, so the
 * modules are tried in turn.
 */
package com.alteto.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import androidx.fragment.app.FragmentActivity
import com.alteto.app.start.LibraryExample
import com.alteto.app.start.LiveplayScreens
import com.alteto.app.start.MallScreens
import com.alteto.app.start.SinglePosterScreens
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: opens the screen named by -Dscreen through its module's own entry point, prints the texts it shows
 * and writes its picture to target/screen-<name>.png. Not part of the normal test run (see README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class StartExample {

    @Test
    fun start() {
        // A missing or blank property falls back to the library example.
        val name = System.getProperty("screen").orEmpty().ifBlank { "library" }
        val app = RuntimeEnvironment.getApplication()
        val activity: Activity = when (name) {
            "library" -> LibraryExample.open()
            else -> listOf(LiveplayScreens::open, MallScreens::open, SinglePosterScreens::open).firstNotNullOfOrNull { it(name, app) }
                ?: error("unknown screen '$name'")
        }
        // Twenty idle rounds 50 ms apart, about one second, give background work time to post its
        // results.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        // The activity's own window comes first, so its size sets the picture's size; dialog
        // fragments add their windows after it.
        val windows = listOf(activity.window.decorView) +
            ((activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
                .mapNotNull { (it as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView })
        windows.forEach { println("[$name] " + it.texts().joinToString(" | ")) }
        val file = File("target/screen-$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { snapshot(windows).compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[$name] picture: ${file.absolutePath}")
    }

    private fun snapshot(windows: List<View>): Bitmap {
        val root = windows.first()
        // A root that has not been laid out falls back to 1080x1920; at xhdpi the configured
        // screen is 720x1480 px.
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows.forEach { view ->
            if (view.width == 0) {
                view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST))
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            }
            canvas.save()
            // Each window is centred, so a 576 px wide dialog on a 720 px picture gets 72 px on
            // each side; the vertical offset is clamped at zero, so a window taller than the
            // picture starts at its top.
            canvas.translate(((width - view.width) / 2).toFloat(), ((height - view.height) / 2).toFloat().coerceAtLeast(0f))
            view.draw(canvas)
            canvas.restore()
        }
        return bitmap
    }
}
