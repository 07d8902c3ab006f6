/*
 * Two player display modes, window and full screen, each with a Chinese label.
 */
package com.alteto.module.liveplay.player

enum class PlayerMode(val des: String) {
    Window("窗口模式"), FullScreen("全屏模式")
}
