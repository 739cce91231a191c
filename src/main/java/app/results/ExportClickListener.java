/*
 * Click handler for the two format options of the export sheet: it closes the bottom sheet and
 * asks the results fragment to export the list, as TXT for case 0 and as CSV for every other case.
 */
package app.results;

import android.view.View;

import com.zentevo.analytics.ui.results.ResultsFragment;

import app.ui.ExportFormat;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ExportClickListener implements View.OnClickListener {
    public final int caseIndex;

    public final BottomSheetDialog dialog;
    public final ResultsFragment fragment;

    public ExportClickListener(BottomSheetDialog dialog, ResultsFragment resultsFragment, int i) {
        this.caseIndex = i;
        this.dialog = dialog;
        this.fragment = resultsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0 -> {
                // The dismiss comes before the export call, so the sheet is already closed while
                // exporting runs.
                this.dialog.dismiss();
                this.fragment.exportList(ExportFormat.TXT);
            }
            default -> {
                this.dialog.dismiss();
                this.fragment.exportList(ExportFormat.CSV);
            }
        }
    }
}
