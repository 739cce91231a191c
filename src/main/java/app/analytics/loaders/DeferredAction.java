package app.analytics.loaders;

import android.util.Log;

import androidx.lifecycle.q0_2;

import base.ResourceHost;

import com.zentevo.analytics.data.model.InstagramUser;
import com.zentevo.analytics.data.model.TagCount;
import com.zentevo.analytics.ui.activity.ActivityFragment;
import com.zentevo.analytics.ui.results.ResultsFragment;

import coroutines.Launcher;

import flow.MutableValueFlow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import navigation.NavigationHelper;

import app.results.UserListFragment;

import tasks.UserActionTask;

import util.UiUtils;

/**
 * Deferred callbacks: kind 0 opens the tag's profile, kind 1 pops the back stack down to an
 * entry, kind 2 marks transitions complete once a fragment's view model is cleared, kind 3 finds
 * the next regex match, kind 4 and the default launch a user action from the results screens.
 */
public final class DeferredAction implements Function0 {

    public final int kind;
    public final Object target;
    public final Object payload;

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

    public DeferredAction(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                String username = ((TagCount) payload).getName();
                UiUtils.openProfile(((ActivityFragment) target).requireContext(), username);
                return Unit.INSTANCE;
            case 1:
                nav.NavigatorStore n = (nav.NavigatorStore) target;
                nav.BackStackEntry popup = (nav.BackStackEntry) payload;
                // Reading and rewriting the back stack under the store's lock keeps concurrent
                // updates from being lost.
                synchronized (n.backStackLock) {
                    MutableValueFlow backStack = n.backStack;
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
                    if (fragmentnav.FragmentDestinationNavigator.isVerboseLogging()) {
                        Log.v("FragmentNavigator", "Marking transition complete for entry " + entry + " due to fragment " + destId + " viewmodel being cleared");
                    }

                    n2.markTransitionComplete(entry);
                }

                return Unit.INSTANCE;
            case 3:
                text.PatternMatcher regex = (text.PatternMatcher) target;
                CharSequence input = (CharSequence) payload;
                Intrinsics.checkNotNullParameter(input, "input");
                Matcher matcher = regex.nativePattern.matcher(input);
                Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
                // The search starts at index 0, so this yields the first match in input.
                return NavigationHelper.findNext(matcher, 0, input);
            case 4:
                ResultsFragment fragment2 = (ResultsFragment) target;
                InstagramUser user = (InstagramUser) payload;
                // The task is tied to the view lifecycle, so it is cancelled when the view is
                // destroyed.
                Launcher.launch(q0_2.e(fragment2.getViewLifecycleOwner()), null, new UserActionTask(user, fragment2, null, 2), 3);
                return Unit.INSTANCE;
            default:
                UserListFragment fragment = (UserListFragment) target;
                InstagramUser user2 = (InstagramUser) payload;
                // Same as kind 4 but for the user list screen, with task mode 3 in place of 2.
                Launcher.launch(q0_2.e(fragment.getViewLifecycleOwner()), null, new UserActionTask(user2, fragment, null, 3), 3);
                return Unit.INSTANCE;
        }
    }
}
