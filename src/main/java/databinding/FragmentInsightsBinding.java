package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevo.analytics.R;

/** View binding of res/layout/fragment_insights.xml. */
public final class FragmentInsightsBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final ImageView btnBack;
    public final FrameLayout btnSectionInfo;
    public final TextView chipOldest;
    public final TextView chipRecent;
    public final RecyclerView contentGroup;
    public final TextView emptyState;
    public final LinearLayout header;
    public final TextView headerSummary;
    public final LinearLayout skeletonGroup;
    /** The same view as {@link #chipOldest}, under the name other callers use. */
    public final TextView sortOldest;
    /** The same view as {@link #chipRecent}, under the name other callers use. */
    public final TextView sortRecent;

    public FragmentInsightsBinding(FrameLayout rootView, ImageView btnBack, FrameLayout btnSectionInfo, TextView chipOldest, TextView chipRecent, RecyclerView contentGroup, TextView emptyState, LinearLayout header, TextView headerSummary, LinearLayout skeletonGroup) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSectionInfo = btnSectionInfo;
        this.chipOldest = chipOldest;
        this.chipRecent = chipRecent;
        this.contentGroup = contentGroup;
        this.emptyState = emptyState;
        this.header = header;
        this.headerSummary = headerSummary;
        this.skeletonGroup = skeletonGroup;
        // The aliases hold the same references, not copies, so a change made through sortOldest
        // shows on chipOldest. They need no lookup of their own in bind.
        this.sortOldest = chipOldest;
        this.sortRecent = chipRecent;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no ViewGroup to build layout params from, so the layout_
     * attributes on the XML root are dropped.
     */
    public static FragmentInsightsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentInsightsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and then added by hand. Inflating with attach
        // set to true would return the parent, and bind needs the layout root. attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_insights, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentInsightsBinding bind(View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the absent view. The
        // exception reports the first missing view in this order.
        missingId: {
            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.btnSectionInfo;
            FrameLayout btnSectionInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnSectionInfo == null) {
                break missingId;
            }
            id = R.id.chipOldest;
            TextView chipOldest = ViewBindings.findChildViewById(rootView, id);
            if (chipOldest == null) {
                break missingId;
            }
            id = R.id.chipRecent;
            TextView chipRecent = ViewBindings.findChildViewById(rootView, id);
            if (chipRecent == null) {
                break missingId;
            }
            id = R.id.contentGroup;
            RecyclerView contentGroup = ViewBindings.findChildViewById(rootView, id);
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
            id = R.id.headerSummary;
            TextView headerSummary = ViewBindings.findChildViewById(rootView, id);
            if (headerSummary == null) {
                break missingId;
            }
            id = R.id.skeletonGroup;
            LinearLayout skeletonGroup = ViewBindings.findChildViewById(rootView, id);
            if (skeletonGroup == null) {
                break missingId;
            }
            // The root is cast, not looked up. A root that is not a FrameLayout throws
            // ClassCastException here.
            return new FragmentInsightsBinding((FrameLayout) rootView, btnBack, btnSectionInfo, chipOldest, chipRecent, contentGroup, emptyState, header, headerSummary, skeletonGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

