/*
 * Forwards the edited search text into searchQueryMutable of a ResultsViewModel. Kind 0 takes the
 * view model from an ExtrasFragment's resultsViewModel, and any other kind takes it from a
 * ResultsFragment's getViewModel(). Only afterTextChanged acts.
 */
package app.extras.pages;

import androidx.fragment.app.Fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.zentevo.analytics.ui.extras.ExtrasFragment;
import com.zentevo.analytics.ui.results.ResultsFragment;

import app.results.ResultsViewModel;

/** Passes the typed search text to the shared results view model. */
public final class QueryWatcher implements TextWatcher {
    /**
     * Decides the cast applied to owner: owner must be an ExtrasFragment for 0 and a
     * ResultsFragment otherwise, or a ClassCastException follows.
     */
    public final int kind;
    public final Fragment owner;

    public QueryWatcher(int kind, Fragment fragment) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        switch (this.kind) {
            case 0: {
                ResultsViewModel resultsViewModel = (ResultsViewModel) ((ExtrasFragment) this.owner).resultsViewModel.getValue();
                // A null Editable becomes the empty string, so observers never get null; postValue
                // hands the value to the main thread, so this also works off it.
                String query = s != null ? s.toString() : null;
                if (query == null) {
                    query = "";
                }
                resultsViewModel.searchQueryMutable.postValue(query);
                return;
            }
            default: {
                ResultsViewModel viewModel = ((ResultsFragment) this.owner).getViewModel();
                // Same null-to-empty rule as kind 0.
                String query = s != null ? s.toString() : null;
                if (query == null) {
                    query = "";
                }
                viewModel.searchQueryMutable.postValue(query);
                return;
            }
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
