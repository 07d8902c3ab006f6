/*
 * Two screen orientations, landscape and portrait, each with a Chinese label.
 */
package com.alteto.module.liveplay.player

enum class ScreenOrientation(val des: String) { LANDSCAPE("横屏"), PORTRAIT("竖屏") }
