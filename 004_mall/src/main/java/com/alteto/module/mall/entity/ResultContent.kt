/*
 * Bare reply with only a success flag and a message.
 */
package com.alteto.module.mall.entity

import androidx.annotation.Keep

@Keep
data class ResultContent(var success: Boolean = false, var msg: String? = null)
