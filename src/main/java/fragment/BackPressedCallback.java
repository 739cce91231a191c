package fragment;

import androidx.activity.OnBackPressedCallback;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zentevo.analytics.R;
import com.zentevo.analytics.ui.analysis.AnalysisFragment;

import analysis.DialogClickListener;

/**
 * Back on the analysis screen (kind 1): asks before leaving; confirming (DialogClickListener kind
 * 0) disables this callback and passes the back press on.
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final int kind;
    public final AnalysisFragment fragment;

    public BackPressedCallback(int kind, AnalysisFragment fragment) {
        // Starts enabled, so back presses are intercepted until the confirm listener disables this
        // callback.
        super(true);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void handleOnBackPressed() {
        // Cancel has a null listener, so it only closes the dialog and this callback stays
        // enabled.
        new MaterialAlertDialogBuilder(fragment.requireContext())
                .setTitle(R.string.lbl_engine_leave_title)
                .setMessage(R.string.lbl_engine_leave_message)
                .setPositiveButton(R.string.lbl_engine_leave_confirm, new DialogClickListener(fragment, this, 0))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
