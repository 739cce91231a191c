/*
 * Function1 reused for two unrelated callbacks, where first, second and the input mean different
 * things per kind. Kind 0 records an analysis step label on an AnalysisViewModel with pacing; any
 * other value formats a user's like count from a username-keyed map for InsightsFragment.
 */
package analysis;

import kotlin.collections.CollectionsKt;

import com.zentevo.analytics.R;
import com.zentevo.analytics.data.model.InstagramUser;
import com.zentevo.analytics.ui.insights.InsightsFragment;

import kotlin.Unit;
import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.NoSuchElementException;

public final class DispatchLambda implements Function1<Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Argument order is first, then kind, then second.
     */
    public DispatchLambda(Object obj, int kind, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    /** Kind 0: reports the analysis step label reached. */
    public final void onStep(String step) {
        invoke(step);
    }

    @Override
    public final Object invoke(Object input) {
        try {
            int kind = this.kind;
            Unit unit = Unit.INSTANCE;
            int likeCount = 0;
            Object second = this.second;
            Object first = this.first;
            switch (kind) {
                case 0:
                    {
                        AnalysisViewModel viewModel = (AnalysisViewModel) first;
                        Ref.LongRef lastUpdate = (Ref.LongRef) second;
                        String step = (String) input;
                        ArrayList queue = viewModel.queue;
                        // Repeating the last label is a no-op, so a step reported several times in
                        // a row is queued once; on an empty queue, lastOrNull gives null, which
                        // differs from any non-null step.
                        if (!Intrinsics.areEqual(CollectionsKt.lastOrNull(queue), step)) {
                            // Keep at least 220 ms between two published steps
                            long elapsed = System.currentTimeMillis() - lastUpdate.element;
                            if (elapsed < 220L) {
                                // Example: a step arriving 80 ms after the last one sleeps 140 ms.
                                // The sleep blocks whichever thread called invoke.
                                Thread.sleep(220L - elapsed);
                            }
                            lastUpdate.element = System.currentTimeMillis();
                            queue.add(step);
                            // A copy of the queue is posted, so later appends don't alter the list
                            // inside an already published state; postValue may be called off the
                            // main thread.
                            viewModel.mutableState.postValue(new ProcessingState(CollectionsKt.toList(queue)));
                        }
                        return unit;
                    }
                default:
                    {
                        LinkedHashMap likesByUser = (LinkedHashMap) first;
                        Fragment host = (InsightsFragment) second;
                        InstagramUser user = (InstagramUser) input;
                        Intrinsics.checkNotNullParameter(user, "user");
                        Integer integer = (Integer) likesByUser.get(user.getUsername());
                        // Users missing from the map show a count of zero.
                        if (integer != null) {
                            likeCount = integer;
                        }
                        // The count both selects the plural form and fills the placeholder, e.g. 1
                        // picks the singular form and 5 the plural one.
                        String quantityString = host.getResources()
                                .getQuantityString(R.plurals.insights_like_count, likeCount, Integer.valueOf(likeCount));
                        Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
                        return quantityString;
                    }
            }
        } catch (Throwable thrown) {
            // Any failure, including an InterruptedException from the sleep, propagates as the
            // original throwable rather than being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from Thread.sleep) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
