/*
 * Holds a shared string constant in a companion object that cannot be instantiated.
 */
package com.alteto.module.common

class Constants private constructor() {
    init {
        throw UnsupportedOperationException("Do not need instantiate!")
    }

    companion object {
        const val EXTRA_DATA = "extra_data"
    }
}
