/*
 * Immutable value for one timeline row, with equality and hashing over all three fields so list
 * diffing can tell changed rows apart.
 */
package security;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SecurityTimelineEntry {
    public final long timestamp;
    public final String title;
    public final String subtitle;

    public SecurityTimelineEntry(long timestamp, String title, String subtitle) {
        // Only the subtitle is checked; the title may be null, which equals and hashCode handle
        // through null-tolerant helpers.
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        this.timestamp = timestamp;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecurityTimelineEntry)) {
            return false;
        }
        SecurityTimelineEntry securityTimelineEntry = (SecurityTimelineEntry) obj;
        return this.timestamp == securityTimelineEntry.timestamp
                && Intrinsics.areEqual(this.title, securityTimelineEntry.title)
                && Intrinsics.areEqual(this.subtitle, securityTimelineEntry.subtitle);
    }

    @Override
    public final int hashCode() {
        // Combines the fields as (hash(timestamp) * 31 + hash(title)) * 31 + hash(subtitle), over
        // the same fields equals compares, so equal entries hash alike.
        int timestampHash = Long.hashCode(this.timestamp) * 31;
        String subtitle = this.subtitle;
        return subtitle.hashCode() + (timestampHash + Objects.hashCode(this.title)) * 31;
    }

    @Override
    public final String toString() {
        return "SecurityTimelineEntry(timestamp=" + this.timestamp + ", title=" + this.title + ", subtitle=" + this.subtitle + ")";
    }
}
