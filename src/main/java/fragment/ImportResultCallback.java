package fragment;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.zentevo.analytics.ui.comparison.ComparisonFragment;

import comparison.ComparisonViewModel;

/**
 * Result of the comparison screen's zip picker (kind 5): a picked file is compared with the stored
 * lists; a cancelled picker changes nothing.
 */
public final class ImportResultCallback implements ActivityResultCallback<Uri> {
    public final int kind;
    public final ComparisonFragment fragment;

    public ImportResultCallback(int kind, ComparisonFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Each picked file starts a new comparison through the fragment's view model.
     */
    @Override
    public final void onActivityResult(Uri uri) {
        // The picker delivers null when cancelled, and only a real Uri starts a comparison.
        if (uri != null) {
            ((ComparisonViewModel) fragment.viewModel.getValue()).compare(uri);
        }
    }
}
