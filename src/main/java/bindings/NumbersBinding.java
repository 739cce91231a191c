package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevo.analytics.R;

/** View binding of res/layout/fragment_numbers.xml. */
public final class NumbersBinding implements ViewBinding {

    /**
     * The layout's root. bind casts the inflated root to FrameLayout, so fragment_numbers.xml must
     * keep that root type.
     */
    public final FrameLayout rootView;
    public final ImageView btnBack;
    public final FrameLayout btnSectionInfo;
    public final NestedScrollView contentGroup;
    public final TextView emptyState;
    public final LinearLayout header;
    public final LinearLayout rowBestMonth;
    public final LinearLayout rowLongestFollowed;
    public final LinearLayout skeletonGroup;
    public final TextView tvAccountAge;
    public final TextView tvAnalysesCount;
    public final TextView tvAnalysisDate;
    public final TextView tvBestMonth;
    public final TextView tvComments;
    public final TextView tvLikes;
    public final TextView tvLongestFollowed;
    public final TextView tvSignupDate;
    public final TextView tvStories;

    /**
     * Only stores the views. bind is the path that checks each one is present.
     */
    public NumbersBinding(FrameLayout rootView, ImageView btnBack, FrameLayout btnSectionInfo, NestedScrollView contentGroup, TextView emptyState, LinearLayout header, LinearLayout rowBestMonth, LinearLayout rowLongestFollowed, LinearLayout skeletonGroup, TextView tvAccountAge, TextView tvAnalysesCount, TextView tvAnalysisDate, TextView tvBestMonth, TextView tvComments, TextView tvLikes, TextView tvLongestFollowed, TextView tvSignupDate, TextView tvStories) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSectionInfo = btnSectionInfo;
        this.contentGroup = contentGroup;
        this.emptyState = emptyState;
        this.header = header;
        this.rowBestMonth = rowBestMonth;
        this.rowLongestFollowed = rowLongestFollowed;
        this.skeletonGroup = skeletonGroup;
        this.tvAccountAge = tvAccountAge;
        this.tvAnalysesCount = tvAnalysesCount;
        this.tvAnalysisDate = tvAnalysisDate;
        this.tvBestMonth = tvBestMonth;
        this.tvComments = tvComments;
        this.tvLikes = tvLikes;
        this.tvLongestFollowed = tvLongestFollowed;
        this.tvSignupDate = tvSignupDate;
        this.tvStories = tvStories;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static NumbersBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against any container.
        return inflate(inflater, null, false);
    }

    public static NumbersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so that bind receives the layout's own root. It is added to
        // parent afterwards, only when asked.
        View root = inflater.inflate(R.layout.fragment_numbers, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every field is required. One view missing from the layout makes bind throw instead of
     * returning a partial binding.
     */
    public static NumbersBinding bind(View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the first missing
        // view. With several missing, the earliest in field order is reported, e.g. btnBack before
        // tvStories.
        missingId: {
            id = R.id.btnBack;
            // The lookup searches the views below rootView and returns null when the id is absent.
            // The assignment also fails to compile if the view's type changes in Java.
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.btnSectionInfo;
            FrameLayout btnSectionInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnSectionInfo == null) {
                break missingId;
            }
            id = R.id.contentGroup;
            NestedScrollView contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }
            id = R.id.emptyState;
            TextView emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }
            id = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.rowBestMonth;
            LinearLayout rowBestMonth = ViewBindings.findChildViewById(rootView, id);
            if (rowBestMonth == null) {
                break missingId;
            }
            id = R.id.rowLongestFollowed;
            LinearLayout rowLongestFollowed = ViewBindings.findChildViewById(rootView, id);
            if (rowLongestFollowed == null) {
                break missingId;
            }
            id = R.id.skeletonGroup;
            LinearLayout skeletonGroup = ViewBindings.findChildViewById(rootView, id);
            if (skeletonGroup == null) {
                break missingId;
            }
            id = R.id.tvAccountAge;
            TextView tvAccountAge = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountAge == null) {
                break missingId;
            }
            id = R.id.tvAnalysesCount;
            TextView tvAnalysesCount = ViewBindings.findChildViewById(rootView, id);
            if (tvAnalysesCount == null) {
                break missingId;
            }
            id = R.id.tvAnalysisDate;
            TextView tvAnalysisDate = ViewBindings.findChildViewById(rootView, id);
            if (tvAnalysisDate == null) {
                break missingId;
            }
            id = R.id.tvBestMonth;
            TextView tvBestMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvBestMonth == null) {
                break missingId;
            }
            id = R.id.tvComments;
            TextView tvComments = ViewBindings.findChildViewById(rootView, id);
            if (tvComments == null) {
                break missingId;
            }
            id = R.id.tvLikes;
            TextView tvLikes = ViewBindings.findChildViewById(rootView, id);
            if (tvLikes == null) {
                break missingId;
            }
            id = R.id.tvLongestFollowed;
            TextView tvLongestFollowed = ViewBindings.findChildViewById(rootView, id);
            if (tvLongestFollowed == null) {
                break missingId;
            }
            id = R.id.tvSignupDate;
            TextView tvSignupDate = ViewBindings.findChildViewById(rootView, id);
            if (tvSignupDate == null) {
                break missingId;
            }
            id = R.id.tvStories;
            TextView tvStories = ViewBindings.findChildViewById(rootView, id);
            if (tvStories == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout's root is not a FrameLayout.
            return new NumbersBinding((FrameLayout) rootView, btnBack, btnSectionInfo, contentGroup, emptyState, header, rowBestMonth, rowLongestFollowed, skeletonGroup, tvAccountAge, tvAnalysesCount, tvAnalysisDate, tvBestMonth, tvComments, tvLikes, tvLongestFollowed, tvSignupDate, tvStories);
        }
        // The message names the full resource, e.g. "com.zentevo.analytics:id/tvStories".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

