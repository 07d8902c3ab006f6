/*
 * Keeps poster images in a poster folder inside the app cache directory. init fixes the path,
 * getDir creates the folder on demand, and saveBitmap writes JPEG files into it. getDirSize and
 * clearCache measure or empty the folder through FileUtil. init must run before any other member,
 * because reading the unset cacheDirPath throws UninitializedPropertyAccessException.
 */
package com.alteto.module.common.utils

import android.content.Context
import android.graphics.Bitmap
import com.alteto.library.common.utils.FileUtil
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

class CacheUtils private constructor() {

    /**
     * Throwing here blocks even reflective construction, so no instance can exist and every member
     * is used through the companion.
     */
    init {
        throw Error("不能初始化该类")
    }

    companion object {

        lateinit var cacheDirPath: String
        fun init(ctx: Context) {
            cacheDirPath = "${ctx.cacheDir.absolutePath}${File.separator}poster${File.separator}"
        }

        fun getDir(): File {
            val dir = File(cacheDirPath)

            if (!dir.exists()) {
                synchronized(CacheUtils::class.java) {
                    dir.mkdirs()
                }
            }

            return dir
        }

        fun getDirSize(): Long = FileUtil.getFileSize(cacheDirPath)

        fun clearCache(): Boolean {
            return FileUtil.deleteAllInDir(cacheDirPath)
        }

        /**
         * A random UUID name keeps repeated saves from overwriting each other.
         */
        fun saveBitmap(bitmap: Bitmap): File? = saveBitmap(bitmap, "${UUID.randomUUID()}.jpg")

        fun saveBitmap(bitmap: Bitmap, fileName: String): File? {
            var file: File? = null
            try {
                file = File(getDir(), fileName)
                // JPEG at quality 99 of 100. Any exception during open or write closes the stream,
                // deletes the partial file and returns null instead of a file.
                FileOutputStream(file).use { opStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 99, opStream)
                    opStream.flush()
                }
                return file
            } catch (e: Exception) {
                e.printStackTrace()
                file?.delete()
            }
            return null
        }
    }
}
