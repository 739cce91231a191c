/*
 * Holds one loaded set of insights as three lists: long-time follows, recent unfollows and tag
 * counts for liked accounts that do not follow back. It has value equality, so two loads with
 * equal lists compare equal; every list must be non-null, or hashCode throws.
 */
package app.insights;

import kotlin.jvm.internal.Intrinsics;

import com.zentevo.analytics.data.model.InstagramUser;
import com.zentevo.analytics.data.model.TagCount;

import java.util.List;

public final class InsightsData {
    public final List<InstagramUser> longTimeFollowing;
    public final List<InstagramUser> recentlyUnfollowed;
    public final List<TagCount> likedNotFollowingBack;

    public InsightsData(List<InstagramUser> longTimeFollowing, List<InstagramUser> recentlyUnfollowed, List<TagCount> likedNotFollowingBack) {
        this.longTimeFollowing = longTimeFollowing;
        this.recentlyUnfollowed = recentlyUnfollowed;
        this.likedNotFollowingBack = likedNotFollowingBack;
    }

    public boolean equals(Object obj) { return this == obj || (obj instanceof InsightsData o && Intrinsics.areEqual(longTimeFollowing, o.longTimeFollowing) && Intrinsics.areEqual(recentlyUnfollowed, o.recentlyUnfollowed) && Intrinsics.areEqual(likedNotFollowingBack, o.likedNotFollowingBack)); }
    public String toString() { return "InsightsData(longTimeFollowing=" + longTimeFollowing + ", recentlyUnfollowed=" + recentlyUnfollowed + ", likedNotFollowingBack=" + likedNotFollowingBack + ")"; }
    /**
     * Combines the three list hashes in order with multiplier 31, matching the field order used by
     * equals.
     */
    public int hashCode() { return (longTimeFollowing.hashCode() * 31 + recentlyUnfollowed.hashCode()) * 31 + likedNotFollowingBack.hashCode(); }
}
