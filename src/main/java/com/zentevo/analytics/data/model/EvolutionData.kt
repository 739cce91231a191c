package com.zentevo.analytics.data.model

import androidx.annotation.Keep

/** Data for the "Evolution" tab. */
@Keep
data class EvolutionData(
    val points: List<EvolutionPoint> = emptyList(),
    val currentFollowers: Int = 0,
    val currentFollowing: Int = 0,
    val mutualCount: Int = 0,
    val startTimestamp: Long = 0L,
    val startIsRealSignup: Boolean = false,
    val bestGrowthMonthKey: String? = null,
    val bestGrowthMonthDelta: Int = 0
) {
    /** Share of followers that are mutual, as a percentage formatted
     *  with one decimal. Returns "0" when the account has no followers. */
    val reciprocityPercent: String
        get() {
            // Guards the division below; the early result is plain "0", not "0.0".
            if (currentFollowers == 0) return "0"
            val pct = mutualCount.toFloat() / currentFollowers * 100
            // Uses the default locale, so the decimal separator may be a comma. Example: 45 mutual
            // of 120 followers gives "37.5".
            return "%.1f".format(pct)
        }
}
