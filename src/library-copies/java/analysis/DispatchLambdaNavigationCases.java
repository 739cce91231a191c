package analysis;

// Library branches taken out of DispatchLambda (kinds 1 and 2). They are copies of the
// navigation library's own lambdas (kind 1: the navOptions block that sets popUpTo for a graph
// destination; kind 2: a navigator moving a back stack entry to its destination), which the app
// never creates and which do not compile against the served navigation library. Kept here as
// they were, outside the build.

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
import sequences.SequenceUtils;

/**
 * Holds two captured values and the kind that picks the branch in invoke. Kinds other than 1 and 2
 * make invoke return null.
 */
final class DispatchLambdaNavigationCases {
    final int kind;
    final Object first;
    final Object second;

    /**
     * Kind 1 casts first to Destination and second to NavigationController. Kind 2 casts first to
     * DestinationNavigator and second to NavigationOptions. A mismatch throws ClassCastException
     * when invoke runs.
     */
    DispatchLambdaNavigationCases(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Input is the navOptions scope for kind 1 and a back stack entry for kind 2. Kind 1 always
     * returns the unit value; kind 2 returns an entry or null.
     */
    final Object invoke(Object input) {
            UnitValue unit = UnitValue.INSTANCE;
            BackStackEntry result = null;
            Object second = this.second;
            Object first = this.first;
            switch (kind) {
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
                            // Walks from destination through the DestinationStep(4) sequence.
                            // Finding the current destination's parent returns early without
                            // touching popUpToId or popUpToInclusive.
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
                                    // Only the final element is kept, and the whole walk runs once
                                    // per call, whatever its length.
                                    Object last = graphIterator.next();
                                    while (graphIterator.hasNext()) {
                                        last = graphIterator.next();
                                    }
                                    scope.popUpToId = ((Destination) last).identity.id;
                                    scope.popUpToInclusive = true;
                                    return unit;
                                }
                                candidate = (Destination) iterator.next();
                                // This is read again on every step, so with no current destination
                                // each candidate is compared with null.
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
                            // The navigator gets the entry's current arguments and the options
                            // captured at construction. A null target leaves result null.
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
            }
            return null;
    }
}
