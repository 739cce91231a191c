/*
 * Holds the counts from one follower analysis run, with the later list counts defaulting to zero,
 * and derives what share of followers are mutuals.
 */
package com.zentevo.analytics.data.model

import androidx.annotation.Keep

@Keep
data class AnalysisResult(
    val analysisDate: Long,
    val followersCount: Int,
    val followingCount: Int,
    val notFollowingBackCount: Int,
    val notFollowedBackCount: Int,
    val mutualsCount: Int,
    
    val closeFriendsCount: Int = 0,
    val hideStoryFromCount: Int = 0,
    val restrictedCount: Int = 0,
    val recentRequestsCount: Int = 0,
    val blockedCount: Int = 0,
    val favoritedCount: Int = 0,
    val removedSuggestionsCount: Int = 0
) {
    /**
     * Computes mutuals over followers times 100 to one decimal, so 45 of 120 gives "37.5"; zero
     * followers returns "0" rather than dividing by zero.
     */
    val reciprocityPercent: String
        get() = if (followersCount == 0) "0" else "%.1f".format((mutualsCount.toFloat() / followersCount) * 100)
}
