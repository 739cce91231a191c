/*
 * Tells DiffUtil how to match and compare items of two types, chosen by kind. Items match on an
 * identity key: the username for users, or timestamp plus title for timeline entries. Matched
 * items are redrawn when equals reports a difference.
 */
package app.results;

import androidx.recyclerview.widget.DiffUtil;

import com.zentevo.analytics.data.model.InstagramUser;

import kotlin.jvm.internal.Intrinsics;

import security.SecurityTimelineEntry;

public final class UserDiffCallback extends DiffUtil.ItemCallback {

    // 0: Instagram users, otherwise security timeline entries
    public final int kind;

    public UserDiffCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                InstagramUser oldUser = (InstagramUser) obj;
                InstagramUser newUser = (InstagramUser) obj2;
                return Intrinsics.areEqual(oldUser.getUsername(), newUser.getUsername());
            default:
                SecurityTimelineEntry oldEntry = (SecurityTimelineEntry) obj;
                SecurityTimelineEntry newEntry = (SecurityTimelineEntry) obj2;
                // Both parts must match, so two entries with the same title but timestamps one
                // apart count as different items.
                return oldEntry.timestamp == newEntry.timestamp && oldEntry.title.equals(newEntry.title);
        }
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // A user with the same username but any other changed field stays the same item
                // and is rebound in place.
                return ((InstagramUser) obj).equals((InstagramUser) obj2);
            default:
                return ((SecurityTimelineEntry) obj).equals((SecurityTimelineEntry) obj2);
        }
    }
}
