/*
 * Keeps a queue of usernames to unfollow, together with protected and nominated username sets. All
 * three are stored in the "unfollow_queue" SharedPreferences file as newline-joined strings and
 * cached in fields after the first read. One instance per process comes from the Companion, built
 * on the application context. saveQueue and saveProtectedUsers persist with apply() and replace
 * the cache, so reads right after a write see the new value. Daily progress is a "done_today"
 * string set, cleared when the local calendar day changes; getAvailableSlots caps the queue at the
 * daily limit minus what is done today, and nextUsername takes the head of that window.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UnfollowQueue {
    /** The singleton accessor under the names the callers use. */
    public static final Companion Companion = new Companion();
    public static final Companion holder = Companion;
    /**
     * Null until getQueue first parses prefs. After that, saveQueue replaces it with the list it
     * was given.
     */
    public Object queueCache;

    /**
     * volatile, so the double-checked lock in Companion.getInstance sees a fully built instance.
     */
    public static volatile UnfollowQueue instance = null;
    public final SharedPreferences prefs;

    /**
     * Lazy caches: null until the matching getter parses prefs, then replaced on each save.
     */
    public Set nominatedUsers;
    public Set protectedUsers;

    public UnfollowQueue(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("unfollow_queue", Context.MODE_PRIVATE);
        this.prefs = prefs;
    }

    public final void resetDailyIfNeeded() {
        SharedPreferences.Editor edit;
        // A missing key reads as 0, so the first call on an empty store always resets.
        final long last = prefs.getLong("last_reset", 0);
        final long now = System.currentTimeMillis();
        final TimeZone tz = TimeZone.getDefault();
        // Both timestamps are shifted by the current offset to compare local calendar days
        if ((now + tz.getOffset(now)) / 86400000 > (last + tz.getOffset(now)) / 86400000) {
            // Example at UTC+2: a last reset at 23:30 local and a call at 00:10 local fall on
            // different day numbers, so both keys are cleared and last_reset moves to now.
            edit = prefs.edit();
            final String str = "done_today";
            edit.remove(str);
            final String str3 = "setup_done_today";
            edit.remove(str3);
            final String str6 = "last_reset";
            edit.putLong(str6, System.currentTimeMillis());
            edit.apply();
        }
    }

    public final void addNominatedUser(final String username) {

        // Empty names are skipped, matching the parser, which drops empty lines when it reads the
        // list back.
        if (username.length() == 0) {
            return;
        }
        // SetsKt.plus returns a new LinkedHashSet, so insertion order is kept. A name that is
        // already present leaves the set unchanged, but the string is still rewritten.
        final LinkedHashSet updated = (LinkedHashSet) SetsKt.plus(getNominatedUsers(), username);
        final SharedPreferences sharedPrefs = prefs;
        final SharedPreferences.Editor editor = sharedPrefs.edit();
        // The -1 limit means no truncation, so the "..." marker is never added.
        final String joined = CollectionsKt.joinToString(updated, "\n", "", "", -1, "...", null);
        final String str = "nominated_famous_users";
        editor.putString(str, joined);
        editor.apply();
        // The cache takes the new set at once, while apply() writes to disk in the background.
        nominatedUsers = updated;
    }

    public final void enqueue(final String username) {

        // Names that are already queued or protected are skipped, so this path never adds a
        // duplicate or a protected name.
        if (!getQueue().contains(username)) {
            if (!getProtectedUsers().contains(username)) {
                saveQueue(CollectionsKt.plus(getQueue(), username));
            }
        }
    }

    public final List getDoneToday() {
        resetDailyIfNeeded();
        // The reset runs first, so a set left from an earlier day is never counted. An absent key
        // reads as an empty set.
        Set stringSet = prefs.getStringSet("done_today", (Set) SetsKt.emptySet());
        return stringSet != null ? CollectionsKt.toList(stringSet) : (List) CollectionsKt.emptyList();
    }

    public final Set getNominatedUsers() {
        Set set;
        if (nominatedUsers == null) {
            String string = prefs.getString("nominated_famous_users", "");
            if (string != null) {
                // Splitting "" yields one empty string, which the length filter drops, so an
                // absent key gives an empty set.
                Iterable parts = StringsKt.split(string, new String[]{"\n"}, false, 0);
                ArrayList items = new ArrayList();
                Iterator iterator = parts.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Object element;
                    if (((String)(element = iterator.next())).length() > 0) {
                        items.add(element);
                    }
                }
                // toSet keeps first-seen order and drops repeated lines.
                set = (Set) CollectionsKt.toSet(items);
            } else {
                set = (Set) SetsKt.emptySet();
            }
            nominatedUsers = set;
        }
        return nominatedUsers;
    }

    public final List getQueue() {
        List list = null;
        if (queueCache == null) {
            final String string = prefs.getString("queue", "");
            if (string != null) {
                // This is the same parse as for the sets, but kept as a list, so order and
                // repeated lines survive. nextUsername draws from this order.
                final Iterable parts = StringsKt.split(string, new String[]{"\n"}, false, 0);
                final ArrayList items = new ArrayList();
                for (Object element : parts) {
                    if (((String)element).length() > 0) {
                        items.add(element);
                    }
                }
                list = items;
            } else {
                list = (List) CollectionsKt.emptyList();
            }
            queueCache = list;
        }
        return (List)queueCache;
    }

    public final Set getProtectedUsers() {
        Set set;
        if (protectedUsers == null) {
            String string = prefs.getString("protected_users", "");
            if (string != null) {
                Iterable parts = StringsKt.split(string, new String[]{"\n"}, false, 0);
                ArrayList items = new ArrayList();
                Iterator iterator = parts.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Object element;
                    if (((String)(element = iterator.next())).length() > 0) {
                        items.add(element);
                    }
                }
                set = (Set) CollectionsKt.toSet(items);
            } else {
                set = (Set) SetsKt.emptySet();
            }
            protectedUsers = set;
        }
        return protectedUsers;
    }

    public final int getAvailableSlots() {
        // Example: with the default limit 10, 7 done today and 5 queued, the result is min(3, 5) =
        // 3. With 12 done the difference is -2, which clamps to 0.
        final int limit = prefs.getInt("daily_limit", 10);
        final int size = getQueue().size();
        final List doneToday = getDoneToday();
        final int intValue = Math.min(limit - doneToday.size(), size);
        return intValue < 0 ? 0 : intValue;
    }

    public final String nextUsername() {
        // take with 0 slots gives an empty list, so null means either an empty queue or today's
        // limit already reached.
        return (String) CollectionsKt.firstOrNull(CollectionsKt.take(getQueue(), getAvailableSlots()));
    }

    public final void removeFromQueue(final String username) {

        // Every occurrence of the name is dropped, not just the first, and then the filtered copy
        // is saved.
        final Iterable queue = getQueue();
        final ArrayList items = new ArrayList();
        for (Object element : queue) {
            if (!Intrinsics.areEqual((String) element, username)) {
                items.add(element);
            }
        }
        saveQueue(items);
    }

    public final void saveQueue(final List queue) {

        final SharedPreferences sharedPrefs = prefs;
        final SharedPreferences.Editor editor = sharedPrefs.edit();
        final String str = "queue";
        final String str4 = CollectionsKt.joinToString(queue, "\n", "", "", -1, "...", null);
        editor.putString(str, str4);
        editor.apply();
        // The cache keeps the given list reference, and getQueue returns that same reference.
        queueCache = queue;
    }

    public final void saveProtectedUsers(final LinkedHashSet values) {

        final SharedPreferences sharedPrefs = prefs;
        final SharedPreferences.Editor editor = sharedPrefs.edit();
        final String str = "protected_users";
        final String str4 = CollectionsKt.joinToString(values, "\n", "", "", -1, "...", null);
        editor.putString(str, str4);
        editor.apply();
        protectedUsers = values;
    }

    public final void toggleProtected(final String username) {

        // Unprotecting a name only removes it from the set and does not put it back in the queue.
        // Protecting a non-empty name also takes it out of the queue, which keeps the two lists
        // apart.
        if (getProtectedUsers().contains(username)) {
            saveProtectedUsers((LinkedHashSet) SetsKt.minus(getProtectedUsers(), username));
        } else {
            if (username.length() == 0) {
                return;
            }
            saveProtectedUsers((LinkedHashSet) SetsKt.plus(getProtectedUsers(), username));
            removeFromQueue(username);
        }
    }

    // Other names the callers use for the same store.

    public final void add(final String username) {
        enqueue(username);
    }

    public final void setQueue(final List queue) {
        saveQueue(queue);
    }

    public final List entries() {
        return getQueue();
    }

    public final List getItems() {
        return getQueue();
    }

    public final Set getQueuedUsernames() {
        // A new set built from the queue, in which repeated entries collapse to one.
        return CollectionsKt.toSet(getQueue());
    }

    public final Set getProtectedUsernames() {
        return getProtectedUsers();
    }

    /** Protected users are the ones kept out of the queue. */
    public final Set getExcluded() {
        return getProtectedUsers();
    }

    public final Set getNominatedUsernames() {
        return getNominatedUsers();
    }

    /** How many queued users may still be done today. */
    public final int count() {
        return getAvailableSlots();
    }

    public static final class Companion {
        public final UnfollowQueue get(final Context context) {
            return getInstance(context);
        }

        /**
         * Double-checked locking on the Companion. The unlocked read skips locking once the
         * instance exists, and the second read under the lock stops two threads from each building
         * one.
         */
        public UnfollowQueue getInstance(Context context) {
            UnfollowQueue current = UnfollowQueue.instance;
            if (current == null) {
                synchronized (this) {
                    current = UnfollowQueue.instance;
                    if (current == null) {
                        // The application context is used, so the singleton does not keep a
                        // shorter-lived context alive.
                        Context appContext = context.getApplicationContext();
                        current = new UnfollowQueue(appContext);
                        UnfollowQueue.instance = current;
                    }
                }
            }
            return current;
        }

        public final UnfollowQueue from(final Context context) {
            return getInstance(context);
        }
    }
}
