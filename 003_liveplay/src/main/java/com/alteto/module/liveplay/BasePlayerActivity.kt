/*
 * Base activity for player screens: once creation finishes it keeps the screen on, and it
 * overrides the base activity's hooks so the status bar is immersive and uses light mode.
 * Subclasses can call keepScreenOn to change the screen flag later.
 */
package com.alteto.module.liveplay

import android.os.Bundle
import android.view.WindowManager
import com.alteto.library.statusbar.ImmerseStatusBar
import com.alteto.library.statusbar.StatusBarColorMode
import com.alteto.module.common.base.BaseActivity

abstract class BasePlayerActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keepScreenOn(true)
    }

    override fun immersive(){
        ImmerseStatusBar.immersive(this)
    }

    override fun statusBarColorMode(){
        StatusBarColorMode.setMode(this, StatusBarColorMode.Mode.LIGHT)
    }

    /**
     * Adds or clears FLAG_KEEP_SCREEN_ON on this window; it is set to true in onCreate, so a
     * subclass passes false to let the screen sleep again.
     */
    protected fun keepScreenOn(keep: Boolean){
        if(keep){
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }else{
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
