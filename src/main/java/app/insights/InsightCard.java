/*
 * Holds one immutable insight card: its identity key, its icon and colours, its texts, the users
 * it lists and an optional function that supplies each user's meta line. The adapter compares key
 * with its expanded key to decide whether the card is open.
 */
package app.insights;

import analysis.DispatchLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.zentevo.analytics.data.model.InstagramUser;

import java.util.List;

public final class InsightCard {
    public final String key;
    public final int iconRes;
    public final int accentColor;
    public final int boxTint;
    public final String title;
    public final String subtitle;
    public final List<InstagramUser> users;
    public final Function1 metaLabel;

    public InsightCard(String key, int iconRes, int accentColor, int boxTint, String title, String subtitle,
                          List<InstagramUser> users, DispatchLambda metaLabel) {
        this.key = key;
        this.iconRes = iconRes;
        this.accentColor = accentColor;
        this.boxTint = boxTint;
        this.title = title;
        this.subtitle = subtitle;
        this.users = users;
        this.metaLabel = metaLabel;
    }

    /**
     * Value equality over all eight fields; metaLabel is compared with its own equals.
     */
    public boolean equals(Object other) { return this == other || (other instanceof InsightCard o && Intrinsics.areEqual(key, o.key) && iconRes == o.iconRes && accentColor == o.accentColor && boxTint == o.boxTint && Intrinsics.areEqual(title, o.title) && Intrinsics.areEqual(subtitle, o.subtitle) && Intrinsics.areEqual(users, o.users) && Intrinsics.areEqual(metaLabel, o.metaLabel)); }
    public String toString() { return "InsightCard(key=" + key + ", iconRes=" + iconRes + ", accentColor=" + accentColor + ", boxTint=" + boxTint + ", title=" + title + ", subtitle=" + subtitle + ", users=" + users + ", metaLabel=" + metaLabel + ")"; }
    /**
     * Uses the usual 31-multiplier hash and treats only a null metaLabel as 0, so key, title,
     * subtitle and users must be non-null or this throws.
     */
    public int hashCode() { int h = key.hashCode(); h = h * 31 + iconRes; h = h * 31 + accentColor; h = h * 31 + boxTint; h = h * 31 + title.hashCode(); h = h * 31 + subtitle.hashCode(); h = h * 31 + users.hashCode(); h = h * 31 + (metaLabel == null ? 0 : metaLabel.hashCode()); return h; }
}
