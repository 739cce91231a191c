/*
 * Holds the totals and top lists from one parse of liked-post entries, and combines two such
 * summaries with merge. parseLikedSummary fills the fields. merge sums the counts, re-ranks the
 * top lists with mergeTagCounts, and unites accountNames to derive the unique-account total.
 */
package app.archive;

import com.zentevo.analytics.data.model.TagCount;

import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Aggregate of liked-post entries. A count of 0 marks a summary with no data, which merge treats
 * as absent. Timestamps are kept as read, in seconds or milliseconds; merge compares them in
 * seconds.
 */
public final class LikedSummary {
    public final int count;
    public final List<TagCount> topHashtags;
    public final List<TagCount> topAccounts;
    public final long firstTs;
    public final long lastTs;
    public final int uniqueAccountCount;
    public final List<TagCount> monthlyLikes;
    /** Every liked account's name, so merged parts count an account liked in both only once. */
    public final Set<String> accountNames;

    /**
     * The empty summary: count 0, empty lists and set, zero timestamps; merge returns the other
     * side whenever it meets one.
     */
    public LikedSummary() {
        this(0, kotlin.collections.EmptyList.INSTANCE, kotlin.collections.EmptyList.INSTANCE, 0L, 0L, 0, kotlin.collections.EmptyList.INSTANCE);
    }

    /**
     * Leaves accountNames empty, so a summary built this way adds no names to a merge and its
     * accounts are missing from the merged uniqueAccountCount.
     */
    public LikedSummary(int count, List<TagCount> topHashtags, List<TagCount> topAccounts, long firstTs, long lastTs, int uniqueAccountCount, List<TagCount> monthlyLikes) {
        this(count, topHashtags, topAccounts, firstTs, lastTs, uniqueAccountCount, monthlyLikes, SetsKt.emptySet());
    }

    public LikedSummary(int count, List<TagCount> topHashtags, List<TagCount> topAccounts, long firstTs, long lastTs, int uniqueAccountCount, List<TagCount> monthlyLikes, Set<String> accountNames) {
        this.count = count;
        this.topHashtags = topHashtags;
        this.topAccounts = topAccounts;
        this.firstTs = firstTs;
        this.lastTs = lastTs;
        this.uniqueAccountCount = uniqueAccountCount;
        this.monthlyLikes = monthlyLikes;
        this.accountNames = accountNames;
    }

    /**
     * A zero-count side makes merge return the other object itself, unconverted, so its timestamps
     * may stay in milliseconds. Otherwise both ranges are converted to seconds before min and max.
     * Top lists are merged only from each part's kept entries, so an account outside both top-15
     * lists adds nothing to topAccounts, though accountNames still counts it. Example: names {ana,
     * bo} and {bo, cy} give uniqueAccountCount 3.
     */
    public final LikedSummary merge(LikedSummary other) {
        if (this.count == 0) {
            return other;
        }
        if (other.count == 0) {
            return this;
        }
        Set<String> mergedNames = SetsKt.plus(this.accountNames, other.accountNames);
        return new LikedSummary(
                this.count + other.count,
                mergeTagCounts(this.topHashtags, other.topHashtags, 8),
                mergeTagCounts(this.topAccounts, other.topAccounts, 15),
                Math.min(toSeconds(this.firstTs), toSeconds(other.firstTs)),
                Math.max(toSeconds(this.lastTs), toSeconds(other.lastTs)),
                mergedNames.size(),
                mergeTagCounts(this.monthlyLikes, other.monthlyLikes, 24),
                mergedNames);
    }

    // Values of 10^12 or more are milliseconds, the same rule as parseLikedSummary.
    private static long toSeconds(long ts) {
        return ts < 1_000_000_000_000L ? ts : ts / 1000L;
    }

    // Sums the counts of equally named entries from both lists and keeps the top entries.
    public static final List<TagCount> mergeTagCounts(List<TagCount> a, List<TagCount> b, int limit) {
        // A LinkedHashMap groups entries by name in first-seen order, a's entries before b's.
        // Example: a = [x 3, y 1] and b = [x 2] give x 5 and y 1 before KeyComparator(17) orders
        // them and limit cuts the list.
        java.util.Map counts = new java.util.LinkedHashMap();
        for (TagCount entry : kotlin.collections.CollectionsKt.plus(a, b)) {
            java.util.List list = (java.util.List) counts.get(entry.getName());
            if (list == null) {
                list = new java.util.ArrayList();
                counts.put(entry.getName(), list);
            }
            list.add(entry);
        }
        java.util.List merged = new java.util.ArrayList(counts.size());
        for (Object key : counts.entrySet()) {
            java.util.Map.Entry entry2 = (java.util.Map.Entry) key;
            int total = 0;
            java.util.Iterator it = ((Iterable) entry2.getValue()).iterator();
            while (it.hasNext()) {
                total += ((TagCount) it.next()).getCount();
            }
            merged.add(new TagCount((String) entry2.getKey(), total));
        }
        return kotlin.collections.CollectionsKt.take(kotlin.collections.CollectionsKt.sortedWith(merged, new sorting.KeyComparator(17)), limit);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LikedSummary) {
            LikedSummary other = (LikedSummary) obj;
            // accountNames is left out here, as in hashCode and toString, so summaries differing
            // only in names are equal.
            return this.count == other.count && Intrinsics.areEqual(this.topHashtags, other.topHashtags) && Intrinsics.areEqual(this.topAccounts, other.topAccounts) && this.firstTs == other.firstTs && this.lastTs == other.lastTs && this.uniqueAccountCount == other.uniqueAccountCount && Intrinsics.areEqual(this.monthlyLikes, other.monthlyLikes);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the same seven fields equals compares, so equal summaries hash alike.
        int result = Integer.hashCode(this.count);
        result = result * 31 + topHashtags.hashCode();
        result = result * 31 + topAccounts.hashCode();
        result = result * 31 + Long.hashCode(this.firstTs);
        result = result * 31 + Long.hashCode(this.lastTs);
        result = result * 31 + Integer.hashCode(this.uniqueAccountCount);
        result = result * 31 + monthlyLikes.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "LikedSummary(count=" + this.count + ", topHashtags=" + this.topHashtags + ", topAccounts=" + this.topAccounts + ", firstTs=" + this.firstTs + ", lastTs=" + this.lastTs + ", uniqueAccountCount=" + this.uniqueAccountCount + ", monthlyLikes=" + this.monthlyLikes + ")";
    }
}
