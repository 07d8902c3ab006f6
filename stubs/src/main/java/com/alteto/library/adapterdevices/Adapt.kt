// Stand-in for the maker's library com.alteto.library.adapterdevices, written from this project's callers.
package com.alteto.library.adapterdevices

import android.content.res.Resources

object Adapt {

    /**
     * The kind of device, by the screen's smallest width: under 600 dp a phone, under 720 dp a
     * small tablet (pad), else a tablet. DESIGN_HEIGHT is the shorter side of the design drawn for
     * that kind, in design units.
     */
    enum class DeviceType(val DESIGN_HEIGHT: Int) {
        PHONE(750),
        PAD(1200),
        TABLET(1536)
    }

    val checkDeviceType: DeviceType
        get() {
            val sw = Resources.getSystem().configuration.smallestScreenWidthDp
            return when {
                sw < 600 -> DeviceType.PHONE
                sw < 720 -> DeviceType.PAD
                else -> DeviceType.TABLET
            }
        }
}

/** The phone value on a phone, the tablet value on any tablet. */
fun <T> adapt(phone: T, tablet: T): T =
    if (Adapt.checkDeviceType == Adapt.DeviceType.PHONE) phone else tablet

/** The value for a phone, a small tablet (pad) or a tablet. */
fun <T> adapt(phone: T, pad: T, tablet: T): T = when (Adapt.checkDeviceType) {
    Adapt.DeviceType.PHONE -> phone
    Adapt.DeviceType.PAD -> pad
    Adapt.DeviceType.TABLET -> tablet
}

/** `phone adapt tablet`, the same as adapt(phone, tablet). */
@JvmName("adaptInfix")
infix fun <T> T.adapt(tablet: T): T = adapt(this, tablet)
