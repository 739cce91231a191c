package analysis;

import collections.ListUtils;

import com.zentevo.analytics.R;
import com.zentevo.analytics.data.model.InstagramUser;
import com.zentevo.analytics.ui.insights.InsightsFragment;

import core.UnitValue;
import fragment.ResourceHost;
import functions.ProgressListener;
import navigation.BackStackEntry;
import navigation.Destination;
import navigation.DestinationGraph;
import navigation.DestinationNavigator;
import navigation.NavigationController;
import navigation.NavigationOptions;
import navigation.OptionsBuilder;
import navigation.OptionsScope;
import navstate.ControllerState;
import navstate.EntryState;
import navsteps.DestinationStep;
import runtime.Checks;
import runtime.LongRef;
import sequences.SequenceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.NoSuchElementException;

/**
 * One class for several callbacks; kind picks the case and first and second mean different things
 * per case.
 */
public final class DispatchLambda implements ProgressListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchLambda(Object obj, int kind, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            int kind = this.kind;
            UnitValue unit = UnitValue.INSTANCE;
            BackStackEntry result = null;
            int likeCount = 0;
            Object second = this.second;
            Object first = this.first;
            switch (kind) {
                case 0:
                    {
                        AnalysisViewModel viewModel = (AnalysisViewModel) first;
                        LongRef lastUpdate = (LongRef) second;
                        String step = (String) input;
                        ArrayList queue = viewModel.queue;
                        // A step equal to the last one queued is skipped, so repeats neither wait
                        // nor publish again.
                        if (!Checks.areEqual(ListUtils.lastOrNull(queue), step)) {
                            // Keep at least 220 ms between two published steps
                            long elapsed = System.currentTimeMillis() - lastUpdate.value;
                            // For example, a step 100 ms after the last one sleeps 120 ms; after
                            // 300 ms it does not wait. This blocks the calling thread.
                            if (elapsed < 220L) {
                                Thread.sleep(220L - elapsed);
                            }
                            lastUpdate.value = System.currentTimeMillis();
                            queue.add(step);
                            // Publishes a copy so later additions to the queue do not change a
                            // state already sent.
                            viewModel.mutableState.f(new ProcessingState(ListUtils.toList(queue)));
                        }
                        return unit;
                    }
                case 1:
                    {
                        Destination destination = (Destination) first;
                        ControllerState controllerState = ((NavigationController) second).impl;
                        OptionsScope scope = (OptionsScope) input;
                        Checks.checkNotNullParameter(scope, "$this$navOptions");
                        OptionsBuilder builder = scope.builder;
                        // Clears the pop animations before any pop target is set.
                        builder.popEnterAnim = 0;
                        builder.popExitAnim = 0;
                        // Only for a graph destination: the walk stops when an ancestor is the
                        // current destination's parent, leaving pop settings unchanged.
                        if (destination instanceof DestinationGraph) {
                            int marker = Destination.TYPE_MARKER;
                            Iterator iterator = SequenceUtils.generate(destination, new DestinationStep(4)).iterator();
                            Destination candidate;
                            Destination currentDestination;
                            do {
                                if (!iterator.hasNext()) {
                                    // With no match, pops up to the last destination the step walk
                                    // reaches from the root graph, including it.
                                    int graphMarker = DestinationGraph.TYPE_MARKER;
                                    Iterator graphIterator = SequenceUtils.generate(controllerState.graph(), new DestinationStep(5)).iterator();
                                    if (!graphIterator.hasNext()) {
                                        // Should never happen, since the walk includes the root
                                        // graph it starts from.
                                        throw new NoSuchElementException("Sequence is empty.");
                                    }
                                    Object last = graphIterator.next();
                                    while (graphIterator.hasNext()) {
                                        last = graphIterator.next();
                                    }
                                    scope.popUpToId = ((Destination) last).identity.id;
                                    scope.popUpToInclusive = true;
                                    return unit;
                                }
                                candidate = (Destination) iterator.next();
                                currentDestination = controllerState.currentDestination();
                            } while (!Checks.areEqual(candidate, currentDestination != null ? currentDestination.parent : null));
                        }
                        return unit;
                    }
                case 2:
                    {
                        DestinationNavigator navigator = (DestinationNavigator) first;
                        NavigationOptions options = (NavigationOptions) second;
                        BackStackEntry entry = (BackStackEntry) input;
                        Checks.checkNotNullParameter(entry, "backStackEntry");
                        EntryState entryState = entry.impl;
                        Destination destination = entry.destination;
                        if (destination == null) {
                            destination = null;
                        }
                        if (destination != null) {
                            Destination target = navigator.navigate(destination, entryState.arguments(), options);
                            if (target != null) {
                                // If the navigator kept the same destination the entry is reused;
                                // otherwise a new entry gets the target's default arguments merged
                                // in.
                                result = target.equals(destination) ? entry : navigator.state().createEntry(target, target.withDefaultArgs(entryState.arguments()));
                            }
                        }
                        // Null when the entry has no destination or the navigator returns none.
                        return result;
                    }
                default:
                    {
                        LinkedHashMap likesByUser = (LinkedHashMap) first;
                        ResourceHost host = (InsightsFragment) second;
                        InstagramUser user = (InstagramUser) input;
                        Checks.checkNotNullParameter(user, "user");
                        Integer integer = (Integer) likesByUser.get(user.getUsername());
                        if (integer != null) {
                            // Users missing from the map count as 0 likes.
                            likeCount = integer;
                        }
                        // The count chooses the plural form and is also the format argument.
                        String quantityString = host.getResources()
                                .getQuantityString(R.plurals.insights_like_count, likeCount, Integer.valueOf(likeCount));
                        Checks.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
                        return quantityString;
                    }
            }
        } catch (Throwable thrown) {
            // Passes any throwable on unchanged, checked ones included.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from Thread.sleep) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
