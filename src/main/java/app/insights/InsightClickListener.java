/*
 * Handles every tap on the insights screen through one listener class, with the action code set at
 * construction picking the job. It can pop the navigation back stack, show an info dialog, or
 * switch the sort order between recent-first and the default. The sort toggle writes the
 * fragment's shared recentFirst flag, updates the two sort chips from its binding, and then asks
 * the fragment to redraw.
 */
package app.insights;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.zentevo.analytics.R;
import com.zentevo.analytics.ui.insights.InsightsFragment;

import databinding.FragmentInsightsBinding;

public final class InsightClickListener implements View.OnClickListener {
    public final InsightsFragment fragment;
    public final int action;

    public InsightClickListener(InsightsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    // 0: navigate back, 1: info dialog, 2: recent-first order, otherwise: default order
    @Override
    public void onClick(View view) {
        switch (action) {
            // Returns to the previous destination on the fragment's navigation back stack.
            case 0 -> NavHostFragment.findNavController(fragment).popBackStack();
            case 1 -> {
                Context ctx = fragment.requireContext();
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(ctx);
                builder.setTitle(R.string.insights_info_title);
                builder.setMessage(R.string.insights_info_body);
                // A null listener means the button only dismisses the dialog.
                builder.setPositiveButton(R.string.close, null);
                builder.show();
            }
            case 2 -> {
                // Only acts when the order actually changes, so tapping the chip that is already
                // selected does not re-sort or redraw.
                if (!fragment.recentFirst) {
                    fragment.recentFirst = true;
                    FragmentInsightsBinding b = fragment.binding;
                    Intrinsics.checkNotNull(b);
                    selectChip(b.sortRecent, b.sortOldest);
                    fragment.updateUi();
                }
            }
            // Any action other than 0, 1 or 2 lands here and selects the default (oldest-first)
            // order.
            default -> {
                if (fragment.recentFirst) {
                    fragment.recentFirst = false;
                    FragmentInsightsBinding b = fragment.binding;
                    Intrinsics.checkNotNull(b);
                    // Argument order is swapped compared with the recent case, so the oldest chip
                    // becomes the active one.
                    selectChip(b.sortOldest, b.sortRecent);
                    fragment.updateUi();
                }
            }
        }
    }

    /**
     * Marks the first sort chip as the chosen one and dims the other; both stay tappable.
     */
    public static void selectChip(View active, View inactive) {
        active.setSelected(true);
        active.setAlpha(1f);
        inactive.setSelected(false);
        inactive.setAlpha(0.5f);
    }
}
