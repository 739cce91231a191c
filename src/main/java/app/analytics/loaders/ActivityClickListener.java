/*
 * Handles clicks for the activity screen with one listener class, where the kind fixed at
 * construction decides, on every onClick, between leaving the screen and explaining it.
 */
package app.analytics.loaders;

import android.content.Context;
import android.view.View;

import com.zentevo.analytics.R;
import com.zentevo.analytics.ui.activity.ActivityFragment;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Click handler for the activity screen: kind 0 navigates up, any other kind shows the
 * activity-info dialog.
 */
public final class ActivityClickListener implements android.view.View.OnClickListener {

    public final int kind;

    public final ActivityFragment fragment;

    public ActivityClickListener(ActivityFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: NavHostFragment.findNavController(fragment).navigateUp();
                break;
            default:
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                Context ctx = fragment.requireContext();
                MaterialAlertDialogBuilder b = new MaterialAlertDialogBuilder(ctx);
                b.setTitle(R.string.activity_info_title);
                b.setMessage(R.string.activity_info_body);
                // With a null listener, the positive button only closes the dialog.
                b.setPositiveButton(R.string.close, null);
                b.show();
        }
    }
}
