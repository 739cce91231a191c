/*
 * Holds aggregated activity counts, top lists and timestamps, and derives time-spent estimates
 * from them. Both estimate methods combine storiesPerDay (stories viewed over a fixed 30 days)
 * with the like/comment/story-engagement total spread over lifetimeDays.
 */
package com.zentevo.analytics.data.model

import androidx.annotation.Keep

// Estimasi waktu pakai dihitung dari jumlah story yang dilihat dan jumlah
// aksi engaged (like, komentar, interaksi story).
@Keep
data class ActivityData(
    val likesGiven: Int = 0,
    val commentsMade: Int = 0,
    val likedCommentsCount: Int = 0,
    val postsCreated: Int = 0,
    val reelsCreated: Int = 0,
    val storiesCreated: Int = 0,
    val searchesMade: Int = 0,
    val linksClicked: Int = 0,
    val liveVideosCount: Int = 0,
    val savedPostsCount: Int = 0,
    val storiesViewedCount: Int = 0,
    val storyEngagementsCount: Int = 0,
    val notesAndRepostsCount: Int = 0,
    val topHashtags: List<TagCount> = emptyList(),
    val topLikedAccounts: List<TagCount> = emptyList(),
    val topInteractedAccounts: List<TagCount> = emptyList(),
    val uniqueInteractedAccountCount: Int = 0,
    val uniqueLikedAccountCount: Int = 0,
    val firstLikeTs: Long = 0L,
    val lastLikeTs: Long = 0L,
    val topMonth: TagCount? = null,
    val audience: AudienceData? = null,
) {
    /**
     * Counts only these counters, the hashtag list and audience; the other lists and the
     * timestamps alone never make this true.
     */
    val hasAnyData: Boolean get() =
        likesGiven > 0 || commentsMade > 0 || postsCreated > 0 ||
            reelsCreated > 0 || storiesCreated > 0 || searchesMade > 0 ||
            linksClicked > 0 || liveVideosCount > 0 || savedPostsCount > 0 ||
            storiesViewedCount > 0 || storyEngagementsCount > 0 ||
            notesAndRepostsCount > 0 || topHashtags.isNotEmpty() || audience != null

    /** Estimasi menit/hari dari story yang dilihat ditambah waktu aksi engaged per hari. */
    fun estimatedRecentMinutesPerDay(): Double {
        val storyMinutes = storiesPerDay * STORY_SECONDS_PER_STORY / 60.0
        val days = lifetimeDays
        // Without a valid like span, engaged actions are dropped: 60 stories viewed give 2/day × 3
        // s = 0.1 minutes.
        if (days <= 0) return storyMinutes
        // 120 engaged items over 10 days give 12/day × 6 s × 8 = 9.6 minutes, plus story minutes.
        return (likesGiven + commentsMade + storyEngagementsCount) / days *
            ENGAGED_SECONDS_PER_ITEM * SCROLL_MULTIPLIER / 60.0 + storyMinutes
    }

    /** Estimasi total jam berdasarkan durasi story dan waktu aksi engaged. */
    fun estimatedTotalHoursSpent(): Double {
        val days = lifetimeDays
        if (days <= 0) return 0.0
        // The story term scales with the span rather than total views: 60 viewed over 60 days
        // gives 2 × 60 × 3 s = 0.1 hours.
        return storiesPerDay * days * STORY_SECONDS_PER_STORY / 3600.0 +
            (likesGiven + commentsMade + storyEngagementsCount) * ENGAGED_SECONDS_PER_ITEM * SCROLL_MULTIPLIER / 3600.0
    }

    /**
     * Zero unless both timestamps are set and ordered; dividing by 86400 treats them as seconds,
     * so an 864000 difference is 10 days.
     */
    private val lifetimeDays: Double get() =
        if (firstLikeTs > 0 && lastLikeTs > firstLikeTs)
            (lastLikeTs - firstLikeTs) / 86400.0 else 0.0

    // Story yang dilihat dianggap tersebar dalam 30 hari.
    private val storiesPerDay: Double get() = storiesViewedCount / 30.0

    companion object {
        private const val STORY_SECONDS_PER_STORY = 3.0
        private const val ENGAGED_SECONDS_PER_ITEM = 6.0
        private const val SCROLL_MULTIPLIER = 8.0
    }
}
