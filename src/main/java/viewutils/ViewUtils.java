package viewutils;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.zentevo.analytics.R;

import work.AvatarHelper;

/** View helpers of the results screen. */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Keeps the view's own top padding and adds the system-bar inset on top of it. */
    public static void applyInsets(View view) {
        AvatarHelper.applyInsets(view);
    }

    /** Shows the first tab as selected and the other two as unselected. */
    public static void highlightTab(TextView selected, TextView other, TextView other2) {
        // The selected tab turns white and the others use text_body. Calling again with another
        // first argument moves the highlight.
        selected.setTextColor(selected.getContext().getColor(R.color.white));
        selected.setAlpha(1f);
        other.setTextColor(other.getContext().getColor(R.color.text_body));
        other2.setTextColor(other2.getContext().getColor(R.color.text_body));
    }

    public static NavController findNavController(Fragment fragment) {
        // Throws IllegalStateException when the fragment is not inside a NavHostFragment.
        return NavHostFragment.findNavController(fragment);
    }
}
