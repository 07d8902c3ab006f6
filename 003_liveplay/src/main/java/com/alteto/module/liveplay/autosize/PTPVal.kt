package com.alteto.module.liveplay.autosize

import com.alteto.library.adapterdevices.Adapt
import com.alteto.library.common.utils.Screen

// Recomputed on every access so it follows the current screen and device type
private val autoSizeScale: Double
    get() = Screen.MIN_SIZE.toDouble() / Adapt.checkDeviceType.DESIGN_HEIGHT

/**
 * Truncates toward zero; for example, at a scale of 0.5, 75.ptp gives 37, not 38.
 */
val Int.ptp: Int
    get() = (this * autoSizeScale).toInt()

val Float.ptp: Float
    get() = (this * autoSizeScale).toFloat()

val Double.ptp: Double
    get() = (this * autoSizeScale)

/**
 * Java-style form of Int.ptp, e.g. getPtp(30) == 30.ptp.
 */
@JvmName("ptpOf")
fun getPtp(value: Int): Int = value.ptp
