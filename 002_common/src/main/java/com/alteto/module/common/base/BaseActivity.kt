/*
 * Every setContentView overload funnels into the three-argument one, so after any layout is
 * attached the activity applies immersive status bar settings and then the status bar colour mode.
 * Subclasses change either step by overriding immersive or statusBarColorMode.
 */
package com.alteto.module.common.base

import android.view.View
import android.view.ViewGroup
import com.alteto.library.common.extend.color
import com.alteto.library.framework.AbsActivity
import com.alteto.library.statusbar.ImmerseStatusBar
import com.alteto.library.statusbar.StatusBarColorMode
import com.alteto.module.common.R

abstract class BaseActivity : AbsActivity() {

    override fun setContentView(layoutResID: Int) {
        // Inflating with a null parent means layout params on the XML root are not applied, so the
        // view gets the default params of super.setContentView(view).
        setContentView(layoutInflater.inflate(layoutResID, null))
    }

    override fun setContentView(view: View?) {
        setContentView(view, null)
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        if (params != null) {
            super.setContentView(view, params)
        } else {
            super.setContentView(view)
        }

        // This runs after the content is set so that findViewById in immersive can find
        // id_immersive_view.
        immersive()

        statusBarColorMode()
    }


    open fun immersive() {
        // immersive。subClass可override（也可不实现）
        val color: Int = color(R.color.statusBarColor) // 状态栏颜色
        val immersiveView: View? = findViewById(R.id.id_immersive_view) // 指定需要做出的沉浸的视图
        // 其余参数使用默认值
        ImmerseStatusBar.immersive(this, color, immersiveView = immersiveView, translucentBar = true)
    }

    open fun statusBarColorMode() {
        // statusBarColorMode。subClass可override（也可不实现）
        StatusBarColorMode.setMode(this, StatusBarColorMode.Mode.DARK) // 默认 StatusBarColorMode.Mode.Dark
    }

}
