// Stand-in for the maker's library com.alteto.library.common (Config), written from this project's callers.
package com.alteto.library.common

import android.app.Application

/** Keeps the application and the logging switches that a module passes at start. */
object Config {
    lateinit var app: Application
        private set
    var debug: Boolean = false
        private set
    var enableLog: Boolean = false
        private set
    var logTag: String = ""
        private set

    fun init(app: Application, debug: Boolean, enableLog: Boolean, logTag: String) {
        this.app = app
        this.debug = debug
        this.enableLog = enableLog
        this.logTag = logTag
    }
}
