/*
 * Deferred UI work for the results screen, chosen by caseIndex. Case 0 moves the tab pill onto the
 * non-followers tab, case 1 focuses the search field and shows the keyboard, and any other case
 * clears isTabAnimating.
 */
package app.results;

import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.zentevo.analytics.ui.results.ResultsFragment;

import app.binding.ResultsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ResultsTask implements Runnable {
    public final ResultsFragment fragment;
    public final int caseIndex;

    public ResultsTask(ResultsFragment resultsFragment, int i) {
        this.caseIndex = i;
        this.fragment = resultsFragment;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                ResultsFragment tabFragment = this.fragment;
                ResultsBinding tabBinding = tabFragment.binding;
                // When binding is null, the pill move is skipped instead of throwing.
                if (tabBinding != null) {
                    TextView tabNonFollowers = tabBinding.tabNonFollowers;
                    Intrinsics.checkNotNullExpressionValue(tabNonFollowers, "tabNonFollowers");
                    tabFragment.moveTabPill(tabNonFollowers, false);
                }
                return;
            case 1:
                ResultsFragment searchFragment = this.fragment;
                // This runs after a delay, so it rechecks that the fragment is still added and
                // search is still open; otherwise the focus request is dropped.
                if (searchFragment.isAdded() && searchFragment.searchExpanded) {
                    ResultsBinding binding = searchFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.editSearch.requestFocus();
                    InputMethodManager imm = searchFragment.requireContext().getSystemService(InputMethodManager.class);
                    if (imm != null) {
                        binding = searchFragment.binding;
                        Intrinsics.checkNotNull(binding);
                        imm.showSoftInput(binding.editSearch, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
                return;
            default:
                // SlideInRunnable uses this as the end action of its animation, releasing the flag
                // once the list has slid into place.
                this.fragment.isTabAnimating = false;
        }
    }
}
