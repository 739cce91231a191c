package privacymodel;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zentevo.analytics.R;
import com.zentevo.analytics.ui.privacy.PrivacyFragment;

/** Clicks of the privacy screen: 0 back, any other kind the info dialog. */
public final class ClickListener implements View.OnClickListener {
    public final PrivacyFragment fragment;
    public final int kind;

    public ClickListener(PrivacyFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // popBackStack returns false when there is nothing to pop; the result is ignored,
                // so the screen then stays.
                NavHostFragment.findNavController(fragment).popBackStack();
                break;
            default:
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the click arrives. With a null listener, the close button only
                // dismisses the dialog.
                new MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle(R.string.lbl_screens_privacy_info_title)
                        .setMessage(R.string.lbl_screens_privacy_info_body)
                        .setPositiveButton(R.string.close, null)
                        .show();
                break;
        }
    }
}
