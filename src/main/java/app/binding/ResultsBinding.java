package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zentevo.analytics.ui.results.PlusXIconView;

import support.FabItemBinding;

/**
 * View binding of fragment_results. Some callers read a view under a second name: rootView is
 * root, editSearch is inputSearch and textTitle is tvResultsTitle.
 */
public final class ResultsBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout rootView;
    public final ImageView btnBack;
    public final ImageView btnOverflow;
    public final ImageView btnSearchToggle;
    public final FabItemBinding fabActivity;
    public final FabItemBinding fabCompare;
    public final FabItemBinding fabExtras;
    public final PlusXIconView fabIcon;
    public final FabItemBinding fabInsights;
    public final FrameLayout fabMain;
    public final FabItemBinding fabNetwork;
    public final FabItemBinding fabPrivacy;
    public final FabItemBinding fabQueue;
    public final View fabScrim;
    public final FabItemBinding fabSecurity;
    public final LinearLayout header;
    public final EditText inputSearch;
    public final EditText editSearch;
    public final RecyclerView recyclerUsers;
    public final LinearLayout resultsContent;
    public final LinearLayout searchExpand;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView tabFollowers;
    public final TextView tabFollowing;
    public final TextView tabNonFollowers;
    public final TextView tvResultsTitle;
    public final TextView textTitle;
    public final View viewTabPill;

    /**
     * Takes no parameters for the second names; they are copied from root, inputSearch and
     * tvResultsTitle, so each pair is always one object.
     */
    public ResultsBinding(FrameLayout root, ImageView btnBack, ImageView btnOverflow,
                          ImageView btnSearchToggle, FabItemBinding fabActivity,
                          FabItemBinding fabCompare, FabItemBinding fabExtras, PlusXIconView fabIcon,
                          FabItemBinding fabInsights, FrameLayout fabMain, FabItemBinding fabNetwork,
                          FabItemBinding fabPrivacy, FabItemBinding fabQueue, View fabScrim,
                          FabItemBinding fabSecurity, LinearLayout header, EditText inputSearch,
                          RecyclerView recyclerUsers, LinearLayout resultsContent,
                          LinearLayout searchExpand, SwipeRefreshLayout swipeRefresh,
                          TextView tabFollowers, TextView tabFollowing, TextView tabNonFollowers,
                          TextView tvResultsTitle, View viewTabPill) {
        this.root = root;
        // rootView must stay the same object as root, because getRoot returns root and callers
        // reading either name expect one view.
        this.rootView = root;
        this.btnBack = btnBack;
        this.btnOverflow = btnOverflow;
        this.btnSearchToggle = btnSearchToggle;
        this.fabActivity = fabActivity;
        this.fabCompare = fabCompare;
        this.fabExtras = fabExtras;
        this.fabIcon = fabIcon;
        this.fabInsights = fabInsights;
        this.fabMain = fabMain;
        this.fabNetwork = fabNetwork;
        this.fabPrivacy = fabPrivacy;
        this.fabQueue = fabQueue;
        this.fabScrim = fabScrim;
        this.fabSecurity = fabSecurity;
        this.header = header;
        this.inputSearch = inputSearch;
        // editSearch and inputSearch are one EditText, so text or listeners set through either
        // name act on the same field.
        this.editSearch = inputSearch;
        this.recyclerUsers = recyclerUsers;
        this.resultsContent = resultsContent;
        this.searchExpand = searchExpand;
        this.swipeRefresh = swipeRefresh;
        this.tabFollowers = tabFollowers;
        this.tabFollowing = tabFollowing;
        this.tabNonFollowers = tabNonFollowers;
        this.tvResultsTitle = tvResultsTitle;
        // textTitle and tvResultsTitle are one TextView; setting the title through either name
        // changes the same view.
        this.textTitle = tvResultsTitle;
        this.viewTabPill = viewTabPill;
    }

    @Override
    public FrameLayout getRoot() {
        // Returns the FrameLayout itself rather than a plain View, so callers get the layout type
        // without a cast.
        return root;
    }
}
