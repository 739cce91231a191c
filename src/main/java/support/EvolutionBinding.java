package support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import com.zentevo.analytics.ui.evolution.EvolutionChartView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevo.analytics.R;

/** View binding of res/layout/fragment_evolution.xml (the evolution screen calls it FragmentEvolutionBinding too). */
public final class EvolutionBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final ImageView btnBack;
    public final FrameLayout btnSectionInfo;
    public final NestedScrollView contentGroup;
    public final TextView emptyState;
    public final EvolutionChartView evolutionChart;
    public final LinearLayout header;
    public final LinearLayout rowBestGrowth;
    public final LinearLayout skeletonGroup;
    public final TextView tvAnalysisDate;
    public final TextView tvBestGrowth;
    public final TextView tvFollowersToday;
    public final TextView tvReciprocityPercent;
    public final TextView tvReciprocitySubtitle;
    public final TextView tvStartDate;
    /** The same view as {@link #tvAnalysisDate}, under the name other callers use. */
    public final TextView dateText;

    /**
     * The constructor does no null checks; bind performs them before calling it.
     */
    public EvolutionBinding(FrameLayout rootView, ImageView btnBack, FrameLayout btnSectionInfo, NestedScrollView contentGroup, TextView emptyState, EvolutionChartView evolutionChart, LinearLayout header, LinearLayout rowBestGrowth, LinearLayout skeletonGroup, TextView tvAnalysisDate, TextView tvBestGrowth, TextView tvFollowersToday, TextView tvReciprocityPercent, TextView tvReciprocitySubtitle, TextView tvStartDate) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSectionInfo = btnSectionInfo;
        this.contentGroup = contentGroup;
        this.emptyState = emptyState;
        this.evolutionChart = evolutionChart;
        this.header = header;
        this.rowBestGrowth = rowBestGrowth;
        this.skeletonGroup = skeletonGroup;
        this.tvAnalysisDate = tvAnalysisDate;
        this.tvBestGrowth = tvBestGrowth;
        this.tvFollowersToday = tvFollowersToday;
        this.tvReciprocityPercent = tvReciprocityPercent;
        this.tvReciprocitySubtitle = tvReciprocitySubtitle;
        this.tvStartDate = tvStartDate;
        // dateText and tvAnalysisDate are one view, so setting either changes both.
        this.dateText = tvAnalysisDate;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static EvolutionBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    public static EvolutionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand, so inflate returns the layout's own root rather
        // than the parent, which is what bind needs. attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_evolution, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EvolutionBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so on a break it names the first missing view in this
        // order. Every view listed here is required; a new required view needs the same three
        // steps.
        missingId: {
            id = R.id.btnBack;
            // findChildViewById searches only below rootView, not rootView itself.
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
            id = R.id.evolutionChart;
            EvolutionChartView evolutionChart = ViewBindings.findChildViewById(rootView, id);
            if (evolutionChart == null) {
                break missingId;
            }
            id = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.rowBestGrowth;
            LinearLayout rowBestGrowth = ViewBindings.findChildViewById(rootView, id);
            if (rowBestGrowth == null) {
                break missingId;
            }
            id = R.id.skeletonGroup;
            LinearLayout skeletonGroup = ViewBindings.findChildViewById(rootView, id);
            if (skeletonGroup == null) {
                break missingId;
            }
            id = R.id.tvAnalysisDate;
            TextView tvAnalysisDate = ViewBindings.findChildViewById(rootView, id);
            if (tvAnalysisDate == null) {
                break missingId;
            }
            id = R.id.tvBestGrowth;
            TextView tvBestGrowth = ViewBindings.findChildViewById(rootView, id);
            if (tvBestGrowth == null) {
                break missingId;
            }
            id = R.id.tvFollowersToday;
            TextView tvFollowersToday = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowersToday == null) {
                break missingId;
            }
            id = R.id.tvReciprocityPercent;
            TextView tvReciprocityPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvReciprocityPercent == null) {
                break missingId;
            }
            id = R.id.tvReciprocitySubtitle;
            TextView tvReciprocitySubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvReciprocitySubtitle == null) {
                break missingId;
            }
            id = R.id.tvStartDate;
            TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
            if (tvStartDate == null) {
                break missingId;
            }
            // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
            return new EvolutionBinding((FrameLayout) rootView, btnBack, btnSectionInfo, contentGroup, emptyState, evolutionChart, header, rowBestGrowth, skeletonGroup, tvAnalysisDate, tvBestGrowth, tvFollowersToday, tvReciprocityPercent, tvReciprocitySubtitle, tvStartDate);
        }
        // A missing btnBack, for example, is reported by its full resource name of the form
        // package:id/btnBack.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

