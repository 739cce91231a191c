/*
 * Holds the share card's content in final fields: a headline label and value, the stat rows, and
 * an optional trend line. It also defines value-based equals, hashCode and toString.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Objects;

public final class ShareCardData {
    public final String primaryLabel;
    public final String primaryValue;
    public final ArrayList<StatEntry> stats;
    public final String trendText;

    public ShareCardData(
            String primaryLabel,
            String primaryValue,
            ArrayList<StatEntry> stats,
            String trendText) {
        this.primaryLabel = primaryLabel;
        this.primaryValue = primaryValue;
        this.stats = stats;
        this.trendText = trendText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null, so equals(null) is false.
        if (!(o instanceof ShareCardData)) return false;

        ShareCardData other = (ShareCardData) o;

        // primaryLabel, primaryValue and stats are dereferenced directly, so they must be
        // non-null. Only trendText may be null, and it is compared through Objects.equals.
        return primaryLabel.equals(other.primaryLabel) &&
               primaryValue.equals(other.primaryValue) &&
               this.stats.equals(other.stats) &&
               Objects.equals(trendText, other.trendText);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals with multiplier 31, so equal objects hash equally.
        // The list hash depends on each StatEntry's hashCode.
        var result = 0;

        result = 31 * result + primaryLabel.hashCode();
        result = 31 * result + primaryValue.hashCode();
        result = 31 * result + stats.hashCode();

        return 31 * result + Objects.hashCode(trendText);
    }

    @Override
    public String toString() {
        return "Data(primaryLabel=" + primaryLabel + ", primaryValue=" + primaryValue
                + ", stats=" + stats + ", trendText=" + trendText + ")";
    }
}
