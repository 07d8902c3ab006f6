// Stand-in for the maker's library com.alteto.library.common.utils (DateUtil), written from this project's callers.
package com.alteto.library.common.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {

    /** Formats a time in milliseconds with the pattern, e.g. "yyyy-MM-dd HH:mm:ss". */
    fun formatDate(timeMillis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))
}
