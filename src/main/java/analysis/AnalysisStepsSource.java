/*
 * Lazy value supplier for the analysis screen, picked by kind. Kind 0 reads the configured total
 * step count from integer resources; any other value builds the list of step label strings.
 */
package analysis;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import com.zentevo.analytics.R;
import com.zentevo.analytics.ui.analysis.AnalysisFragment;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnalysisStepsSource implements Function0 {
    public final int kind;
    public final AnalysisFragment fragment;

    public AnalysisStepsSource(AnalysisFragment analysisFragment, int kind) {
        this.kind = kind;
        this.fragment = analysisFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.fragment.getResources().getInteger(R.integer.analysis_total_steps));
            default:
                // The eight label ids keep this order in the returned list, since each is resolved
                // in turn.
                Iterable iterable = ArraysKt.asList(new Integer[]{Integer.valueOf(R.string.analysis_step_reading), Integer.valueOf(R.string.analysis_step_detecting), Integer.valueOf(R.string.analysis_step_followers), Integer.valueOf(R.string.analysis_step_following), Integer.valueOf(R.string.analysis_step_extras), Integer.valueOf(R.string.analysis_step_computing), Integer.valueOf(R.string.analysis_step_saving), Integer.valueOf(R.string.analysis_step_activity)});
                // Presizes the list to the source size, falling back to 10 only for iterables
                // without a known size.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    // getString needs the fragment attached to a context, so invoke must run after
                    // attachment.
                    arrayList.add(this.fragment.getString(((Number) it.next()).intValue()));
                }
                return arrayList;
        }
    }
}
