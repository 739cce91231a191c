package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/** View binding of fragment_comparison, built by ComparisonFragment after its lookups. */
public final class ComparisonBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageButton btnBack;
    public final MaterialButton btnImportSecond;
    public final LinearLayout header;
    public final LinearLayout layoutAnalyzing;
    public final LinearLayout layoutComparisonEmpty;
    public final LinearLayout layoutResults;
    public final RecyclerView rvLostFollowers;
    public final RecyclerView rvNewFollowers;
    public final RecyclerView rvNewFollowing;
    public final RecyclerView rvUnfollowed;
    public final LinearLayout sectionGained;
    public final LinearLayout sectionLost;
    public final LinearLayout sectionNewFollowing;
    public final LinearLayout sectionUnfollowed;
    public final TextView tvGainedHeader;
    public final TextView tvLostHeader;
    public final TextView tvNewFollowingHeader;
    public final TextView tvSummaryGained;
    public final TextView tvSummaryLost;
    public final TextView tvUnfollowedHeader;

    /**
     * The arguments are the root, then the ids in alphabetical order. Views of the same type sit
     * together (four RecyclerViews, four section layouts, six TextViews), so a swap inside a run
     * compiles and fills the wrong list or header. Match each argument to its id by name.
     */
    public ComparisonBinding(LinearLayout root,
            ImageButton btnBack,
            MaterialButton btnImportSecond,
            LinearLayout header,
            LinearLayout layoutAnalyzing,
            LinearLayout layoutComparisonEmpty,
            LinearLayout layoutResults,
            RecyclerView rvLostFollowers,
            RecyclerView rvNewFollowers,
            RecyclerView rvNewFollowing,
            RecyclerView rvUnfollowed,
            LinearLayout sectionGained,
            LinearLayout sectionLost,
            LinearLayout sectionNewFollowing,
            LinearLayout sectionUnfollowed,
            TextView tvGainedHeader,
            TextView tvLostHeader,
            TextView tvNewFollowingHeader,
            TextView tvSummaryGained,
            TextView tvSummaryLost,
            TextView tvUnfollowedHeader) {
        // Nothing is checked for null here. A view the fragment failed to find is stored as null.
        this.root = root;
        this.btnBack = btnBack;
        this.btnImportSecond = btnImportSecond;
        this.header = header;
        this.layoutAnalyzing = layoutAnalyzing;
        this.layoutComparisonEmpty = layoutComparisonEmpty;
        this.layoutResults = layoutResults;
        this.rvLostFollowers = rvLostFollowers;
        this.rvNewFollowers = rvNewFollowers;
        this.rvNewFollowing = rvNewFollowing;
        this.rvUnfollowed = rvUnfollowed;
        this.sectionGained = sectionGained;
        this.sectionLost = sectionLost;
        this.sectionNewFollowing = sectionNewFollowing;
        this.sectionUnfollowed = sectionUnfollowed;
        this.tvGainedHeader = tvGainedHeader;
        this.tvLostHeader = tvLostHeader;
        this.tvNewFollowingHeader = tvNewFollowingHeader;
        this.tvSummaryGained = tvSummaryGained;
        this.tvSummaryLost = tvSummaryLost;
        this.tvUnfollowedHeader = tvUnfollowedHeader;
    }

    /**
     * Narrowing the return type to LinearLayout lets callers use the root's layout members without
     * a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
