/*
 * Holds one month's follower and following counts with its timestamp.
 */
package com.zentevo.analytics.data.model

import androidx.annotation.Keep

@Keep
data class EvolutionPoint(
    val monthKey: String,
    val timestampMillis: Long,
    val followersCount: Int,
    val followingCount: Int,
)
