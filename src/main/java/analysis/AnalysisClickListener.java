/*
 * Click handler shared by two buttons of the analysis screen, told apart by kind. Kind 0 navigates
 * to home; any other value reruns the analysis on the view model's last selected file.
 */
package analysis;

import android.net.Uri;
import android.view.View;

import com.zentevo.analytics.R;
import com.zentevo.analytics.ui.analysis.AnalysisFragment;

import androidx.navigation.fragment.NavHostFragment;

public final class AnalysisClickListener implements View.OnClickListener {
    public final int kind;
    public final AnalysisFragment fragment;

    public AnalysisClickListener(AnalysisFragment analysisFragment, int kind) {
        this.kind = kind;
        this.fragment = analysisFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AnalysisFragment analysisFragment = this.fragment;
                NavHostFragment.findNavController(analysisFragment).navigate(R.id.action_analysis_to_home, null, null);
                return;
            default:
                AnalysisViewModel analysisViewModel = (AnalysisViewModel) this.fragment.viewModel.getValue();
                Uri uri = analysisViewModel.selectedUri;
                // Nothing happens until startAnalysis has stored a file, since selectedUri starts
                // null. startAnalysis itself also ignores the call while a run is in progress.
                if (uri != null) {
                    analysisViewModel.startAnalysis(uri);
                    return;
                }
                return;
        }
    }
}
