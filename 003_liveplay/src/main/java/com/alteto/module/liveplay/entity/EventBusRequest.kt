/*
 * Pairs a required responseKey with an optional Live value.
 */
package com.alteto.module.liveplay.entity

import androidx.annotation.Keep

@Keep
data class EventBusRequest(
    var responseKey: String,
    var live: Live? = null
)
