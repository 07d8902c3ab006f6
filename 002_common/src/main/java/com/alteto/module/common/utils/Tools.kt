/*
 * Helpers that turn HTML into text without whitespace, draw a view into a bitmap, scale a bitmap
 * to a width, and add an image file to the device gallery. insertSystemAlbum calls
 * updateSystemAlbum only after a successful insert.
 */
package com.alteto.module.common.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import android.text.Html
import android.view.View
import java.io.File
import java.io.FileNotFoundException

class Tools private constructor() {

    init {
        throw Error("不能初始化该类")
    }

    companion object {

        /**
         * Parses the HTML and drops every whitespace character, including spaces between words and
         * the newlines Html adds for block tags, so "<p>a b</p>" yields "ab". Spans are lost
         * because the result is a plain StringBuilder.
         */
        fun forHtmlRemoveWhiteSpace(content: String): CharSequence {
            val spanned = Html.fromHtml(content)

            val sb = StringBuilder()
            for (ch in spanned) {
                if (!Character.isWhitespace(ch)) {
                    sb.append(ch)
                }
            }

            return sb
        }

        fun viewToBitmap(view: View): Bitmap {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The view must already be laid out, because a zero width or height makes createBitmap
            // throw. The white fill makes transparent areas come out white.
            canvas.drawColor(Color.WHITE)
            view.draw(canvas)
            return bitmap
        }

        fun zoomBitmap(bitmap: Bitmap, newWidth: Int): Bitmap? {
            val width = bitmap.width
            val height = bitmap.height
            val matrix = Matrix()
            val scaleWidth = newWidth.toFloat() / width
            // Height uses the same factor to keep the aspect ratio: 1000x500 with newWidth 500
            // gives a factor of 0.5 and a 500x250 result.
            matrix.postScale(scaleWidth, scaleWidth)

            val newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
            // The source is recycled unless createBitmap returned that same instance, so callers
            // must not use the input afterwards.
            if (bitmap != newBitmap && !bitmap.isRecycled) {
                bitmap.recycle()
            }

            return newBitmap
        }

        /**
         * 保存图片到系统相册
         *
         * @param ctx  Context
         * @param file file
         */
        fun insertSystemAlbum(ctx: Context, file: File): Boolean {
            try {
                // 把文件插入到系统图库
                MediaStore.Images.Media.insertImage(ctx.contentResolver, file.absolutePath, file.name, null) ?: return false
                updateSystemAlbum(ctx, file)
                return true
            } catch (e: FileNotFoundException) {
                return false
            }

        }

        /**
         * 最后通知图库更新
         *
         * @param ctx  Context
         * @param file file
         */
        fun updateSystemAlbum(ctx: Context, file: File) {
            ctx.sendBroadcast(Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(file)
            ))
        }
    }
}
