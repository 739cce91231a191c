/*
 * Records one logout's time, IP address, user agent and device details.
 */
package com.zentevo.analytics.data.model

import androidx.annotation.Keep

@Keep
data class LogoutEvent(
    val timestamp: Long,
    val ipAddress: String,
    val userAgent: String,
    val deviceInfo: String,
)
