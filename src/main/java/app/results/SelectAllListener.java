/*
 * One listener class with two roles picked by constructor. The dialog form (case 1) toggles every
 * entry of a multi-choice list, and the view form (case 0) starts share-card generation. host and
 * data hold either a dialog and a button or a card view and an analysis result, and onClick casts
 * them back according to caseIndex.
 */
package app.results;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;

import com.zentevo.analytics.R;
import com.zentevo.analytics.data.model.AnalysisResult;
import com.zentevo.analytics.ui.results.ResultsFragment;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SelectAllListener implements View.OnClickListener {
    public final int caseIndex;

    public final ResultsFragment fragment;
    public final boolean[] checked;
    public final Object data;
    public final KeyEvent.Callback host;

    /**
     * Dialog form: checked must be the same array the dialog's list reflects, since onClick
     * updates both together.
     */
    public SelectAllListener(boolean[] checked, AlertDialog dialog, Button button, ResultsFragment fragment) {
        caseIndex = 1;
        this.checked = checked;
        host = dialog;
        data = button;
        this.fragment = fragment;
    }

    /**
     * Card form: checked is handed on to CardGenerationTask as it is.
     */
    public SelectAllListener(ResultsFragment resultsFragment, View view, AnalysisResult analysisResult, boolean[] zArr) {
        this.caseIndex = 0;
        this.fragment = resultsFragment;
        this.host = view;
        this.data = analysisResult;
        this.checked = zArr;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                View cardView = (View) host;
                AnalysisResult result = (AnalysisResult) data;
                // The generate button and stats chips are hidden and the progress layout is shown
                // before the background work starts, so the card shows its generating state at
                // once.
                cardView.findViewById(R.id.btnGenerateCard).setVisibility(View.GONE);
                cardView.findViewById(R.id.chipGroupStats).setVisibility(View.GONE);
                cardView.findViewById(R.id.layoutGenerating).setVisibility(View.VISIBLE);
                ResultsFragment resultsFragment = this.fragment;
                // Work runs on the IO dispatcher in the view lifecycle scope, so it is cancelled
                // when the fragment's view is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(resultsFragment.getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new CardGenerationTask(resultsFragment, this.checked, result, cardView, null));
                break;
            default:
                AlertDialog dialog = (AlertDialog) host;
                Button yesButton = (Button) data;
                boolean[] initialSelectedFamousUsers = this.checked;
                int length = initialSelectedFamousUsers.length;
                boolean allSelected = true;
                int i;
                for (i = 0; i < length; i++) {
                    if (!initialSelectedFamousUsers[i]) {
                        allSelected = false;
                        break;
                    }
                }
                // If every entry is checked, the press clears all; otherwise it checks all. With
                // [true, false] both become true; with [true, true] both become false.
                boolean selectAll = !allSelected;

                for (i = 0; i < initialSelectedFamousUsers.length; i++) {
                    initialSelectedFamousUsers[i] = selectAll;
                    ListView listView = dialog.getListView();
                    // The list view's checked state is set with the array, so the visible ticks
                    // match the data.
                    listView.setItemChecked(i, selectAll);
                }
                boolean allSelectedNow = true;
                for (boolean checked : initialSelectedFamousUsers) {
                    if (!checked) {
                        allSelectedNow = false;
                        break;
                    }
                }
                // After a select-all the label reads deselect-all, and after a clear it reads
                // select-all.
                yesButton.setText(fragment.getString(allSelectedNow ? R.string.results_add_all_famous_deselect_all : R.string.results_add_all_famous_select_all));
        }
    }
}
