/*
 * Holds one snapshot of the Audience tab as plain values that default to zero or empty, with two
 * derived flags that report whether the demographics and performance sections have anything to
 * show.
 */
package com.zentevo.analytics.data.model

import androidx.annotation.Keep

/** Data for the "Audience" tab: follower growth, demographics and
 *  performance. Any part may be empty; [hasDemographics] and
 *  [hasPerformance] tell whether those parts hold any data. */
@Keep
data class AudienceData(
    val dateRange: String = "",
    val followers: Int = 0,
    val followersDiff: String = "",
    val startedFollowing: Int = 0,
    val stoppedFollowing: Int = 0,
    val netFollowers: Int = 0,
    val topCountries: List<TagCount> = emptyList(),
    val topCities: List<TagCount> = emptyList(),
    val ageBuckets: List<TagCount> = emptyList(),
    val malePercent: Int = 0,
    val femalePercent: Int = 0,
    val bestDay: String = "",
    val weeklyActivity: List<TagCount> = emptyList(),
    val reachAccounts: Int = 0,
    val impressions: Int = 0,
    val interactionsTotal: Int = 0,
    val reelsInteractions: Int = 0,
    val storiesInteractions: Int = 0,
    val postsInteractions: Int = 0,
    val accountsEngaged: Int = 0,
    val followersEngagedPercent: Int = 0,
    val nonFollowersEngagedPercent: Int = 0
) {
    /**
     * Recomputed on each read. Gender counts only when the two percents sum above zero, so 0 and 0
     * adds nothing. A list of cities with every other demographic field empty still yields false.
     */
    val hasDemographics: Boolean
        get() = topCountries.isNotEmpty() || ageBuckets.isNotEmpty() ||
                malePercent + femalePercent > 0 || weeklyActivity.isNotEmpty()

    /**
     * Reach 0, impressions 0 and interactionsTotal 0 give false even if reelsInteractions or
     * accountsEngaged are positive.
     */
    val hasPerformance: Boolean
        get() = reachAccounts > 0 || impressions > 0 || interactionsTotal > 0
}
