/*
 * Holds a request's response key, optional paging parameters and two untyped payloads.
 */
package com.alteto.module.mall.eventbus

import androidx.annotation.Keep

@Keep
data class EventBusRequest(var responseKey: String, var loadParams: LoadParams? = null, var data: Any? = null, var data2: Any? = null)
