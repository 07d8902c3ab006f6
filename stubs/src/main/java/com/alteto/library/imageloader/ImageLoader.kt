// Stand-in for the maker's library com.alteto.library.imageloader, written from this project's callers.
package com.alteto.library.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.WeakHashMap
import java.util.concurrent.Executors

// Loads run on these threads; results are handed over on the main thread.
private val executor = Executors.newFixedThreadPool(3) { r ->
    Thread(r, "imageloader").apply { isDaemon = true }
}
private val mainHandler = Handler(Looper.getMainLooper())

// The url each image view waits for (main thread only), so a late result of an earlier request
// is not shown in a view that was reused for another url.
private val pending = WeakHashMap<ImageView, String>()

/** Reads the bytes behind an http(s) URL, a file: URI or a plain file path. */
private fun readBytes(url: String): ByteArray = when {
    url.startsWith("http://") || url.startsWith("https://") -> {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.connectTimeout = 15_000
        conn.readTimeout = 15_000
        try {
            if (conn.responseCode / 100 != 2) throw IOException("HTTP ${conn.responseCode} for $url")
            conn.inputStream.use { it.readBytes() }
        } finally {
            conn.disconnect()
        }
    }
    url.startsWith("file:") -> File(Uri.parse(url).path ?: throw IOException("no path in $url")).readBytes()
    else -> File(url).readBytes()
}

/** Decodes [url], scaled down by powers of two while both sides stay at least the wanted size. */
private fun decode(url: String, reqWidth: Int = 0, reqHeight: Int = 0): Bitmap {
    if (url.isBlank()) throw IOException("empty url")
    val bytes = readBytes(url)
    val options = BitmapFactory.Options()
    if (reqWidth > 0 && reqHeight > 0) {
        options.inJustDecodeBounds = true
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        var sample = 1
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2
        }
        options.inJustDecodeBounds = false
        options.inSampleSize = sample
    }
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        ?: throw IOException("cannot decode $url")
}

/** Loads the bitmap on the calling thread (never the main one); null when it cannot be had. */
fun syncLoadBitmap(ctx: Context, url: String): Bitmap? =
    try {
        decode(url)
    } catch (e: Exception) {
        null
    }

@JvmName("syncLoadBitmapFrom")
fun Context.syncLoadBitmap(url: String): Bitmap? = syncLoadBitmap(this, url)

/** Loads the bitmap off the main thread and tells [callback] on the main thread. */
fun loadBitmap(ctx: Context, url: String, callback: LoadTypeCallback<Bitmap>) {
    executor.execute {
        try {
            val bitmap = decode(url)
            mainHandler.post { callback.onTypeLoaded(bitmap, url) }
        } catch (e: Exception) {
            mainHandler.post { callback.onTypeFailed(e, url) }
        }
    }
}

/**
 * Shows [url] in [imageView]: [loadResId] while it loads, [errorResId] when it fails (0 for
 * none). A [width] and [height] let a big image be decoded smaller; [callback] is told the result.
 */
fun loadImage(
    ctx: Context,
    imageView: ImageView,
    url: String,
    loadResId: Int,
    errorResId: Int,
    width: Int?,
    height: Int?,
    callback: LoadTypeCallback<Bitmap>?
) {
    pending[imageView] = url
    if (loadResId != 0) imageView.setImageResource(loadResId) else imageView.setImageDrawable(null)
    executor.execute {
        try {
            val bitmap = decode(url, width ?: 0, height ?: 0)
            mainHandler.post {
                if (pending[imageView] == url) {
                    pending.remove(imageView)
                    imageView.setImageBitmap(bitmap)
                }
                callback?.onTypeLoaded(bitmap, url)
            }
        } catch (e: Exception) {
            mainHandler.post {
                if (pending[imageView] == url) {
                    pending.remove(imageView)
                    if (errorResId != 0) imageView.setImageResource(errorResId)
                }
                callback?.onTypeFailed(e, url)
            }
        }
    }
}

fun ImageView.loadImage(ctx: Context, url: String, loadResId: Int = 0, errorResId: Int = 0) =
    loadImage(ctx, this, url, loadResId, errorResId, null, null, null)

fun ImageView.loadImage(url: String, loadResId: Int = 0, errorResId: Int = 0) =
    loadImage(context, this, url, loadResId, errorResId, null, null, null)
