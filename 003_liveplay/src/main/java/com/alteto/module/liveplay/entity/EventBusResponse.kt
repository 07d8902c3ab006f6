/*
 * Holds the originating request, an optional LiveContent and a nullable success flag.
 */
package com.alteto.module.liveplay.entity

import androidx.annotation.Keep

@Keep
data class EventBusResponse(
    var request: EventBusRequest? = null,
    var liveContent: LiveContent? = null,
    var success: Boolean? = null
)
