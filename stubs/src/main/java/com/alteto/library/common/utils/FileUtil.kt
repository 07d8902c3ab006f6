// Stand-in for the maker's library com.alteto.library.common.utils (FileUtil), written from this project's callers.
package com.alteto.library.common.utils

import java.io.File

object FileUtil {

    /** Bytes taken by the file, or by every file under the directory; 0 when it does not exist. */
    fun getFileSize(path: String): Long = sizeOf(File(path))

    private fun sizeOf(file: File): Long = when {
        file.isDirectory -> file.listFiles()?.sumOf { sizeOf(it) } ?: 0L
        file.exists() -> file.length()
        else -> 0L
    }

    /** Deletes everything inside the directory and keeps the directory; true when all went. */
    fun deleteAllInDir(path: String): Boolean {
        val dir = File(path)
        if (!dir.exists()) return true
        if (!dir.isDirectory) return false
        val children = dir.listFiles() ?: return false
        return children.map { it.deleteRecursively() }.all { it }
    }
}
