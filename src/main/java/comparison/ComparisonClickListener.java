package comparison;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.ui.actions.DialogActionListener;

import com.zentevo.analytics.R;
import com.zentevo.analytics.ui.comparison.ComparisonFragment;

/**
 * Buttons of the comparison screen: kind 0 goes back, kind 1 explains the second import and, on
 * confirmation, opens the zip picker (DialogActionListener action 1).
 */
public final class ComparisonClickListener implements View.OnClickListener {
    public final ComparisonFragment fragment;
    public final int kind;

    public ComparisonClickListener(ComparisonFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Every kind other than 0 shows the import dialog.
        switch (kind) {
            case 0:
                NavHostFragment.findNavController(fragment).navigateUp();
                return;
            default:
                // The zip picker opens only from the positive button. Cancel has no listener, so
                // the dialog simply closes and nothing is imported.
                new MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle(R.string.lbl_queue_compare_import_title)
                        .setMessage(R.string.lbl_queue_compare_import_message)
                        .setPositiveButton(R.string.lbl_queue_compare_import_pick, new DialogActionListener(1, fragment))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                return;
        }
    }
}
