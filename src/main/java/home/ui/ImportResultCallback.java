package home.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.navigation.fragment.NavHostFragment;

import com.zentevo.analytics.R;
import com.zentevo.analytics.ui.home.HomeFragment;

/**
 * Result of the home screen's zip picker: keeps read access to the picked file and opens the
 * analysis with it. A cancelled pick (null) does nothing.
 */
public final class ImportResultCallback implements ActivityResultCallback<Uri> {

    public final HomeFragment fragment;

    public ImportResultCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Uri uri) {
        if (uri == null || !fragment.isAdded()) {
            return;
        }
        // A provider that can't persist the grant doesn't stop the analysis.
        try {
            fragment.requireContext().getContentResolver()
                    .takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (Exception ignored) {
        }
        Bundle args = new Bundle();
        args.putString("zipUri", uri.toString());
        NavHostFragment.findNavController(fragment).navigate(R.id.action_home_to_analysis, args, null);
    }
}
