package runtime;

import androidx.navigation.fragment.NavHostFragment;

import com.zentevo.analytics.R;
import com.zentevo.analytics.ui.analysis.AnalysisFragment;

/**
 * Posted by the analysis screen after a successful run (kind 6): moves on to the results, unless
 * the screen was left in the meantime.
 */
public final class OpenResultsRunnable implements Runnable {
    public final int kind;
    public final AnalysisFragment fragment;

    public OpenResultsRunnable(int kind, AnalysisFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The post can run after the fragment was removed; then nothing happens.
        if (fragment.isAdded()) {
            NavHostFragment.findNavController(fragment).navigate(R.id.action_analysis_to_results);
        }
    }
}
