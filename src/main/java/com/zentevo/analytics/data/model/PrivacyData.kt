/*
 * Collects ad, advertiser, connected-app and contact counts, each defaulting to zero or an empty
 * list, and reports whether any count is positive.
 */
package com.zentevo.analytics.data.model

import androidx.annotation.Keep

@Keep
data class PrivacyData(
    val adsPostsViewed: Int = 0,
    val adsVideosWatched: Int = 0,
    val adsPostsNotInterested: Int = 0,
    val adsProfilesNotInterested: Int = 0,
    val advertisersUsingYourInfo: Int = 0,
    val advertiserNames: List<String> = emptyList(),
    val adCategoriesUsedToReachYou: Int = 0,
    val connectedAppsActive: Int = 0,
    val connectedAppsExpired: Int = 0,
    val possibleEmailsCount: Int = 0,
    val profileBasedInCount: Int = 0,
    val syncedContactsCount: Int = 0,
) {
    /**
     * True when at least one count exceeds zero; advertiserNames is not checked, so names present
     * with every count zero still give false.
     */
    val hasAnyData: Boolean
        get() = adsPostsViewed > 0 || adsVideosWatched > 0 || adsPostsNotInterested > 0 ||
                adsProfilesNotInterested > 0 || advertisersUsingYourInfo > 0 ||
                adCategoriesUsedToReachYou > 0 || connectedAppsActive > 0 ||
                connectedAppsExpired > 0 || possibleEmailsCount > 0 ||
                profileBasedInCount > 0 || syncedContactsCount > 0
}
