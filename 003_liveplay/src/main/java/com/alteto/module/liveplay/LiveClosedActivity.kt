/*
 * Shows a summary screen after a live stream has closed, with its watch count and how long it has
 * run. The companion invoke starts this activity with the Live stored under "extra_data". onCreate
 * reads that extra back, finishes at once if it is missing, and only then builds the UI and fills
 * it.
 */
package com.alteto.module.liveplay

import android.content.Context
import android.os.Bundle
import com.alteto.module.liveplay.entity.Live
import org.jetbrains.anko.setContentView
import org.jetbrains.anko.startActivity

class LiveClosedActivity : BasePlayerActivity() {
    companion object {
        /**
         * As an operator, this lets callers write LiveClosedActivity(ctx, live) to launch the
         * screen.
         */
        operator fun invoke(ctx: Context, live: Live) = ctx.run {
            startActivity<LiveClosedActivity>("extra_data" to live)
        }
    }

    private lateinit var mLive: Live
    private lateinit var pageUI: LiveClosedActivityUI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keepScreenOn(false)
        // The return stops onCreate before pageUI and initViews would touch the uninitialised
        // mLive.
        mLive = intent?.getParcelableExtra("extra_data") ?: run {
            finish()
            return
        }
        pageUI = LiveClosedActivityUI()
        pageUI.setContentView(this)
        initViews()
    }

    private fun initViews() {
        pageUI.closeIv.setOnClickListener { finish() }
        pageUI.watchNumTv.text = mLive.watchNumStr
        // A negative actual start counts as not set, so the planned start is used.
        val startTime = if (mLive.actStartTime < 0) mLive.planStartTime else mLive.actStartTime
        pageUI.durationTv.text = getLiveDuration(startTime)
    }

    /**
     * Splits the elapsed milliseconds into zero-padded fields, and hours are not wrapped at 24:
     * 3,725,000 ms gives "01 : 02 : 05".
     */
    private fun getLiveDuration(startTime: Long): String {
        val time = System.currentTimeMillis() - startTime
        val hour = time / 1000 / 60 / 60
        val minute = time / 1000 / 60 % 60
        val second = time / 1000 % 60
        val hourStr = if (hour < 10) "0$hour" else hour.toString()
        val minuteStr = if (minute < 10) "0$minute" else minute.toString()
        val secStr = if (second < 10) "0$second" else second.toString()
        return "$hourStr : $minuteStr : $secStr"
    }

}
