package numbersmodel;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zentevo.analytics.R;
import com.zentevo.analytics.ui.numbers.NumbersFragment;

import app.ui.MotionUtils;

/** Clicks of the numbers screen: 0 back, 1 the info dialog, 2 opens the longest-followed profile. */
public final class ClickListener implements View.OnClickListener {
    public final NumbersFragment fragment;
    public final int kind;

    public ClickListener(NumbersFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                NavHostFragment.findNavController(fragment).popBackStack();
                break;
            case 1:
                // The close button has no listener because the dialog dismisses itself when it is
                // pressed.
                new MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle(R.string.lbl_screens_numbers_info_title)
                        .setMessage(R.string.lbl_screens_numbers_info_body)
                        .setPositiveButton(R.string.close, null)
                        .show();
                break;
            // Any kind other than 0 or 1 lands here.
            default:
                NumbersStats stats = fragment.stats;
                // Before the stats load, or when no longest-followed account is known, the click
                // does nothing.
                if (stats != null && stats.longestFollowed != null) {
                    MotionUtils.openInstagramProfile(fragment.requireContext(), stats.longestFollowed);
                }
                break;
        }
    }
}
