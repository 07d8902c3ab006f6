/*
 * Holds a preferences key constant in a holder class that throws if it is ever instantiated.
 */
package com.alteto.module.classproduct

class Constants private constructor() {
    init {
        throw Error("Do not need instantiate!")
    }
    companion object {
        const val SP_FLAG_GUIDE_FOR_ADD_PHOTO_FRAME = "sp_flag_guide_for_add_photo_frame"
    }
}
