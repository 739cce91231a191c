package security;

import hashing.HashCombiner;

import checks.Checks;

/**
 * Two entries are equal only when timestamp, title and subtitle all match; the hash uses the same
 * three fields.
 */
public final class SecurityTimelineEntry {
    public final long timestamp;
    public final String title;
    public final String subtitle;

    public SecurityTimelineEntry(long timestamp, String title, String subtitle) {
        // Only subtitle must be non-null; title may be null.
        Checks.checkNotNullParameter(subtitle, "subtitle");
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
                && Checks.areEqual(this.title, securityTimelineEntry.title)
                && Checks.areEqual(this.subtitle, securityTimelineEntry.subtitle);
    }

    @Override
    public final int hashCode() {
        int timestampHash = Long.hashCode(this.timestamp) * 31;
        String subtitle = this.subtitle;
        return subtitle.hashCode() + HashCombiner.combine(timestampHash, 31, this.title);
    }

    @Override
    public final String toString() {
        return "SecurityTimelineEntry(timestamp=" + this.timestamp + ", title=" + this.title + ", subtitle=" + this.subtitle + ")";
    }
}
