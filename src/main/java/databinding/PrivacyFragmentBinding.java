package databinding;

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

/** View binding of res/layout/fragment_privacy.xml (the privacy screen also calls it PrivacyBinding). */
public final class PrivacyFragmentBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final ImageView btnBack;
    public final FrameLayout btnSectionInfo;
    public final TextView btnSeeAdvertisers;
    public final NestedScrollView contentScroll;
    public final TextView emptyState;
    public final LinearLayout header;
    public final TextView tvAdCategories;
    public final TextView tvAdsPostsViewed;
    public final TextView tvAdsVideosWatched;
    public final TextView tvAdvertisers;
    public final TextView tvAppsActive;
    public final TextView tvAppsExpired;
    public final TextView tvExtraAdsStats;
    public final TextView tvPossibleEmails;
    public final TextView tvProfileBasedIn;
    public final TextView tvSyncedContacts;
    /** The same view as {@link #contentScroll}, under the name other callers use. */
    public final NestedScrollView contentContainer;
    /** The same view as {@link #tvAdsPostsViewed}, under the name other callers use. */
    public final TextView adsPostsViewedValue;
    /** The same view as {@link #tvAdsVideosWatched}, under the name other callers use. */
    public final TextView adsVideosWatchedValue;
    /** The same view as {@link #tvAdvertisers}, under the name other callers use. */
    public final TextView advertisersValue;
    /** The same view as {@link #btnSeeAdvertisers}, under the name other callers use. */
    public final TextView advertisersButton;
    /** The same view as {@link #tvAdCategories}, under the name other callers use. */
    public final TextView adCategoriesValue;
    /** The same view as {@link #tvExtraAdsStats}, under the name other callers use. */
    public final TextView notInterestedText;
    /** The same view as {@link #tvAppsActive}, under the name other callers use. */
    public final TextView connectedAppsActiveValue;
    /** The same view as {@link #tvAppsExpired}, under the name other callers use. */
    public final TextView connectedAppsExpiredValue;
    /** The same view as {@link #tvPossibleEmails}, under the name other callers use. */
    public final TextView possibleEmailsValue;
    /** The same view as {@link #tvProfileBasedIn}, under the name other callers use. */
    public final TextView profileBasedInValue;
    /** The same view as {@link #tvSyncedContacts}, under the name other callers use. */
    public final TextView syncedContactsValue;

    /**
     * The root comes first, then 16 views in alphabetical id order. Ten TextViews run from
     * tvAdCategories to tvSyncedContacts. A swap inside that run compiles, puts a value under the
     * wrong label, and carries over to the alias fields assigned from the same arguments. The
     * constructor checks nothing for null.
     */
    public PrivacyFragmentBinding(FrameLayout rootView, ImageView btnBack, FrameLayout btnSectionInfo, TextView btnSeeAdvertisers, NestedScrollView contentScroll, TextView emptyState, LinearLayout header, TextView tvAdCategories, TextView tvAdsPostsViewed, TextView tvAdsVideosWatched, TextView tvAdvertisers, TextView tvAppsActive, TextView tvAppsExpired, TextView tvExtraAdsStats, TextView tvPossibleEmails, TextView tvProfileBasedIn, TextView tvSyncedContacts) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSectionInfo = btnSectionInfo;
        this.btnSeeAdvertisers = btnSeeAdvertisers;
        this.contentScroll = contentScroll;
        this.emptyState = emptyState;
        this.header = header;
        this.tvAdCategories = tvAdCategories;
        this.tvAdsPostsViewed = tvAdsPostsViewed;
        this.tvAdsVideosWatched = tvAdsVideosWatched;
        this.tvAdvertisers = tvAdvertisers;
        this.tvAppsActive = tvAppsActive;
        this.tvAppsExpired = tvAppsExpired;
        this.tvExtraAdsStats = tvExtraAdsStats;
        this.tvPossibleEmails = tvPossibleEmails;
        this.tvProfileBasedIn = tvProfileBasedIn;
        this.tvSyncedContacts = tvSyncedContacts;
        // The aliases hold the same references as the id-named fields. Text written through
        // notInterestedText appears in tvExtraAdsStats, and a listener set on advertisersButton is
        // set on btnSeeAdvertisers. Neither name can be re-pointed alone, because every field is
        // final.
        this.contentContainer = contentScroll;
        this.adsPostsViewedValue = tvAdsPostsViewed;
        this.adsVideosWatchedValue = tvAdsVideosWatched;
        this.advertisersValue = tvAdvertisers;
        this.advertisersButton = btnSeeAdvertisers;
        this.adCategoriesValue = tvAdCategories;
        this.notInterestedText = tvExtraAdsStats;
        this.connectedAppsActiveValue = tvAppsActive;
        this.connectedAppsExpiredValue = tvAppsExpired;
        this.possibleEmailsValue = tvPossibleEmails;
        this.profileBasedInValue = tvProfileBasedIn;
        this.syncedContactsValue = tvSyncedContacts;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater cannot build layout params, so layout_ attributes on the XML
     * root are dropped.
     */
    public static PrivacyFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PrivacyFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand, because attaching during inflate
        // returns the parent and bind must receive the layout root. attachToParent true with a
        // null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PrivacyFragmentBinding bind(View rootView) {
        int id;
        // Each lookup sets id first, so when a view is absent the break leaves id naming it. The
        // exception reports the first missing view in this order. All sixteen views are required,
        // so dropping any one of them from the layout makes every bind fail.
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
            id = R.id.btnSeeAdvertisers;
            TextView btnSeeAdvertisers = ViewBindings.findChildViewById(rootView, id);
            if (btnSeeAdvertisers == null) {
                break missingId;
            }
            id = R.id.contentScroll;
            NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
            if (contentScroll == null) {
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
            id = R.id.tvAdCategories;
            TextView tvAdCategories = ViewBindings.findChildViewById(rootView, id);
            if (tvAdCategories == null) {
                break missingId;
            }
            id = R.id.tvAdsPostsViewed;
            TextView tvAdsPostsViewed = ViewBindings.findChildViewById(rootView, id);
            if (tvAdsPostsViewed == null) {
                break missingId;
            }
            id = R.id.tvAdsVideosWatched;
            TextView tvAdsVideosWatched = ViewBindings.findChildViewById(rootView, id);
            if (tvAdsVideosWatched == null) {
                break missingId;
            }
            id = R.id.tvAdvertisers;
            TextView tvAdvertisers = ViewBindings.findChildViewById(rootView, id);
            if (tvAdvertisers == null) {
                break missingId;
            }
            id = R.id.tvAppsActive;
            TextView tvAppsActive = ViewBindings.findChildViewById(rootView, id);
            if (tvAppsActive == null) {
                break missingId;
            }
            id = R.id.tvAppsExpired;
            TextView tvAppsExpired = ViewBindings.findChildViewById(rootView, id);
            if (tvAppsExpired == null) {
                break missingId;
            }
            id = R.id.tvExtraAdsStats;
            TextView tvExtraAdsStats = ViewBindings.findChildViewById(rootView, id);
            if (tvExtraAdsStats == null) {
                break missingId;
            }
            id = R.id.tvPossibleEmails;
            TextView tvPossibleEmails = ViewBindings.findChildViewById(rootView, id);
            if (tvPossibleEmails == null) {
                break missingId;
            }
            id = R.id.tvProfileBasedIn;
            TextView tvProfileBasedIn = ViewBindings.findChildViewById(rootView, id);
            if (tvProfileBasedIn == null) {
                break missingId;
            }
            id = R.id.tvSyncedContacts;
            TextView tvSyncedContacts = ViewBindings.findChildViewById(rootView, id);
            if (tvSyncedContacts == null) {
                break missingId;
            }
            // The root is cast rather than looked up. A root that is not a FrameLayout throws
            // ClassCastException. The aliases need no lookups, since the constructor copies them
            // from these arguments.
            return new PrivacyFragmentBinding((FrameLayout) rootView, btnBack, btnSectionInfo, btnSeeAdvertisers, contentScroll, emptyState, header, tvAdCategories, tvAdsPostsViewed, tvAdsVideosWatched, tvAdvertisers, tvAppsActive, tvAppsExpired, tvExtraAdsStats, tvPossibleEmails, tvProfileBasedIn, tvSyncedContacts);
        }
        // getResourceName returns the full "package:type/entry" name, which makes the missing id
        // readable in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

