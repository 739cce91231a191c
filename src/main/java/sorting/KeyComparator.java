package sorting;

import com.zentevo.analytics.data.model.AccountHistoryEvent;
import com.zentevo.analytics.data.model.InstagramUser;
import com.zentevo.analytics.data.model.LoginEvent;
import com.zentevo.analytics.data.model.LogoutEvent;
import com.zentevo.analytics.data.model.TagCount;

import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

import security.SecurityTimelineEntry;

/**
 * The app's list orders, one per kind:
 * 3 users oldest first, 4 users newest first, 12 users by name (case ignored), 13 users oldest
 * first, 14 users newest first, 15 security timeline newest first, 17 tag counts highest first,
 * 18 map entries by highest count, 19 account history newest first, 20 logins newest first,
 * 21 logouts newest first.
 */
public final class KeyComparator implements Comparator<Object> {

    public final int kind;

    public KeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        // Equal keys return 0, so a stable sort keeps their earlier order.
        switch (kind) {
            case 3:
            case 13:
                // Long.compare is used rather than subtraction, which could overflow and flip the
                // sign for far-apart values.
                return Long.compare(((InstagramUser) a).getTimestamp(), ((InstagramUser) b).getTimestamp());
            case 4:
            case 14:
                return Long.compare(((InstagramUser) b).getTimestamp(), ((InstagramUser) a).getTimestamp());
            case 12:
                // Locale.ROOT keeps the order the same under every device locale. Usernames must
                // not be null.
                return ((InstagramUser) a).getUsername().toLowerCase(Locale.ROOT)
                        .compareTo(((InstagramUser) b).getUsername().toLowerCase(Locale.ROOT));
            case 15:
                return Long.compare(((SecurityTimelineEntry) b).timestamp, ((SecurityTimelineEntry) a).timestamp);
            case 17:
                return Integer.compare(((TagCount) b).getCount(), ((TagCount) a).getCount());
            case 18:
                // Values must be non-null Integers; unboxing a null throws NullPointerException.
                return Integer.compare((Integer) ((Map.Entry) b).getValue(), (Integer) ((Map.Entry) a).getValue());
            case 19:
                return Long.compare(((AccountHistoryEvent) b).getTimestamp(), ((AccountHistoryEvent) a).getTimestamp());
            case 20:
                return Long.compare(((LoginEvent) b).getTimestamp(), ((LoginEvent) a).getTimestamp());
            case 21:
                return Long.compare(((LogoutEvent) b).getTimestamp(), ((LogoutEvent) a).getTimestamp());
            default:
                // An unknown kind fails on the first comparison rather than giving an arbitrary
                // order.
                throw new IllegalStateException("KeyComparator kind " + kind);
        }
    }
}
