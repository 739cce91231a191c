package app.analytics.loaders;

import android.util.Log;

import base.ResourceHost;

import flow.MutableValueFlow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;

import kotlin.jvm.internal.Intrinsics;

import navigation.NavigationHelper;

// Library half of the merged lambda (navigation back stack and fragment transitions, kotlin.text
// regex matching), kept out of compilation; the app half is
// src/main/java/app/analytics/loaders/DeferredAction.java.
public final class DeferredAction implements Function0 {

    /**
     * firstLoad is not stored; this form always builds kind 1.
     */
    public DeferredAction(nav.NavigatorStore n, nav.BackStackEntry map, boolean firstLoad) {
        kind = 1;
        target = n;
        payload = map;
    }

    /**
     * Only the store and fragment are kept; the entry and navigator arguments are dropped.
     */
    public DeferredAction(nav.BackStackEntry map, nav.NavigatorStore n, fragmentnav.FragmentDestinationNavigator unusedA, ResourceHost fragment) {
        kind = 2;
        target = n;
        payload = fragment;
    }

    /**
     * Kind 1 trims the back stack, kind 2 completes pending transitions and kind 3 runs a regex
     * search. Each kind reads target and payload as its own types.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 1:
                nav.NavigatorStore n = (nav.NavigatorStore) target;
                nav.BackStackEntry popup = (nav.BackStackEntry) payload;
                // Reading and rewriting the back stack under the store's lock keeps concurrent
                // updates from being lost.
                synchronized (n.backStackLock) {
                    MutableValueFlow backStack = n.backStack;
                    // Example: a stack of A, B, C with popup B becomes A alone. With popup D it
                    // stays A, B, C.
                    ArrayList remaining = new ArrayList<>();
                    // keep the entries above the given one
                    for (Object o : (Iterable) backStack.getValue()) {
                        // Copying stops at the first entry equal to popup, so it and everything
                        // after it are dropped; if no entry matches, the list is copied whole.
                        if (Intrinsics.areEqual((nav.BackStackEntry) o, popup)) {
                            break;
                        }
                        remaining.add(o);
                    }
                    // The trimmed list replaces the stack value in one setValue call; the old list
                    // is never edited in place.
                    backStack.setValue(remaining);
                }
                return Unit.INSTANCE;
            case 2:
                nav.NavigatorStore n2 = (nav.NavigatorStore) target;
                ResourceHost destId = (ResourceHost) payload;
                // Every entry in transitionsInProgress is marked complete, not just entries owned
                // by this fragment.
                Iterator iterator = ((Iterable) n2.transitionsInProgress.source.getValue()).iterator();

                while (iterator.hasNext()) {
                    nav.BackStackEntry entry = (nav.BackStackEntry) iterator.next();
                    // Only the log line depends on verbose logging. Every entry is marked complete
                    // either way.
                    if (fragmentnav.FragmentDestinationNavigator.isVerboseLogging()) {
                        Log.v("FragmentNavigator", "Marking transition complete for entry " + entry + " due to fragment " + destId + " viewmodel being cleared");
                    }

                    n2.markTransitionComplete(entry);
                }

                return Unit.INSTANCE;
            case 3:
                text.PatternMatcher regex = (text.PatternMatcher) target;
                CharSequence input = (CharSequence) payload;
                // The null check comes before the matcher is built, so a null input fails here and
                // not inside the regex engine.
                Intrinsics.checkNotNullParameter(input, "input");
                Matcher matcher = regex.nativePattern.matcher(input);
                Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
                // The search starts at index 0, so this yields the first match in input.
                return NavigationHelper.findNext(matcher, 0, input);
        }
    }
}
