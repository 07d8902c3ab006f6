/*
 * Pairs the originating request with a result payload, and counts as a failure unless cleared.
 */
package com.alteto.module.mall.eventbus

import androidx.annotation.Keep

@Keep
data class EventBusResponse(var request: EventBusRequest? = null, var isFailure: Boolean = true, var data: Any? = null)
