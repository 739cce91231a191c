package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentevo.analytics.R;

/** View binding of res/layout/fragment_activity.xml. */
public final class ActivityFragmentBinding implements ViewBinding {

    /**
     * The root of fragment_activity.xml. Every other field is a view below it, and all of them are
     * required.
     */
    public final FrameLayout rootView;
    public final LinearLayout header;
    public final ImageView btnBack;
    public final ImageView btnSectionInfo;
    public final LinearLayout emptyState;
    public final LinearLayout contentContainer;
    public final TextView likesGivenValue;
    public final TextView commentsMadeValue;
    public final TextView postsCreatedValue;
    public final TextView reelsCreatedValue;
    public final TextView storiesCreatedValue;
    public final TextView searchesMadeValue;
    public final TextView savedPostsValue;
    public final TextView storiesViewedValue;
    public final MaterialCardView estimatedTimeCard;
    public final TextView estimatedTimeText;
    public final TextView estimatedRecentText;
    public final TextView extraStatsText;
    public final MaterialCardView hashtagsCard;
    public final LinearLayout hashtagsList;
    public final MaterialCardView likedAccountsCard;
    public final LinearLayout likedAccountsList;
    public final MaterialCardView audienceCard;
    public final TextView followersValue;
    public final TextView followersDiffText;
    public final TextView startedFollowingText;
    public final TextView stoppedFollowingText;
    /**
     * Each section's header and list are separate views, and both must exist in the layout for
     * bind to succeed.
     */
    public final LinearLayout countriesHeader;
    public final LinearLayout countriesList;
    public final LinearLayout ageHeader;
    public final LinearLayout ageList;
    public final LinearLayout genderSection;
    public final LinearLayout genderList;
    public final LinearLayout bestDaySection;
    public final TextView bestDayText;
    public final LinearLayout weeklySection;
    public final LinearLayout weeklyList;
    public final MaterialCardView performanceCard;
    public final TextView reachValue;
    public final TextView impressionsValue;
    public final LinearLayout engagementSection;
    public final LinearLayout engagementList;
    public final LinearLayout interactionsSection;
    public final LinearLayout interactionsList;
    public final MaterialButton btnUnlikePosts;

    /**
     * Private, so instances come only from bind, which has checked every view. No field is ever
     * null.
     */
    private ActivityFragmentBinding(FrameLayout rootView, LinearLayout header, ImageView btnBack, ImageView btnSectionInfo, LinearLayout emptyState, LinearLayout contentContainer, TextView likesGivenValue, TextView commentsMadeValue, TextView postsCreatedValue, TextView reelsCreatedValue, TextView storiesCreatedValue, TextView searchesMadeValue, TextView savedPostsValue, TextView storiesViewedValue, MaterialCardView estimatedTimeCard, TextView estimatedTimeText, TextView estimatedRecentText, TextView extraStatsText, MaterialCardView hashtagsCard, LinearLayout hashtagsList, MaterialCardView likedAccountsCard, LinearLayout likedAccountsList, MaterialCardView audienceCard, TextView followersValue, TextView followersDiffText, TextView startedFollowingText, TextView stoppedFollowingText, LinearLayout countriesHeader, LinearLayout countriesList, LinearLayout ageHeader, LinearLayout ageList, LinearLayout genderSection, LinearLayout genderList, LinearLayout bestDaySection, TextView bestDayText, LinearLayout weeklySection, LinearLayout weeklyList, MaterialCardView performanceCard, TextView reachValue, TextView impressionsValue, LinearLayout engagementSection, LinearLayout engagementList, LinearLayout interactionsSection, LinearLayout interactionsList, MaterialButton btnUnlikePosts) {
        this.rootView = rootView;
        this.header = header;
        this.btnBack = btnBack;
        this.btnSectionInfo = btnSectionInfo;
        this.emptyState = emptyState;
        this.contentContainer = contentContainer;
        this.likesGivenValue = likesGivenValue;
        this.commentsMadeValue = commentsMadeValue;
        this.postsCreatedValue = postsCreatedValue;
        this.reelsCreatedValue = reelsCreatedValue;
        this.storiesCreatedValue = storiesCreatedValue;
        this.searchesMadeValue = searchesMadeValue;
        this.savedPostsValue = savedPostsValue;
        this.storiesViewedValue = storiesViewedValue;
        this.estimatedTimeCard = estimatedTimeCard;
        this.estimatedTimeText = estimatedTimeText;
        this.estimatedRecentText = estimatedRecentText;
        this.extraStatsText = extraStatsText;
        this.hashtagsCard = hashtagsCard;
        this.hashtagsList = hashtagsList;
        this.likedAccountsCard = likedAccountsCard;
        this.likedAccountsList = likedAccountsList;
        this.audienceCard = audienceCard;
        this.followersValue = followersValue;
        this.followersDiffText = followersDiffText;
        this.startedFollowingText = startedFollowingText;
        this.stoppedFollowingText = stoppedFollowingText;
        this.countriesHeader = countriesHeader;
        this.countriesList = countriesList;
        this.ageHeader = ageHeader;
        this.ageList = ageList;
        this.genderSection = genderSection;
        this.genderList = genderList;
        this.bestDaySection = bestDaySection;
        this.bestDayText = bestDayText;
        this.weeklySection = weeklySection;
        this.weeklyList = weeklyList;
        this.performanceCard = performanceCard;
        this.reachValue = reachValue;
        this.impressionsValue = impressionsValue;
        this.engagementSection = engagementSection;
        this.engagementList = engagementList;
        this.interactionsSection = interactionsSection;
        this.interactionsList = interactionsList;
        this.btnUnlikePosts = btnUnlikePosts;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_* attributes have nothing to apply to, so the caller sets
     * the size when adding the view.
     */
    public static ActivityFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent must be non-null when attachToParent is true.
     */
    public static ActivityFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root. bind casts it to
        // FrameLayout, which fails if the parent were returned.
        View root = inflater.inflate(R.layout.fragment_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFragmentBinding bind(View rootView) {
        // Holds the id of the last lookup, so after a break it names the view that was missing.
        int id;
        // Any missing view breaks out of this block to the throw below. Finding every view ends in
        // the return, so the code after the block runs only on a failed lookup.
        missingId: {
            // Lookups run in field order. When several views are missing, only the first in this
            // order is reported.
            id = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // Each id is assigned before its lookup. Moving an assignment after the lookup would
            // make a failure report the previous view's id.
            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.btnSectionInfo;
            ImageView btnSectionInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnSectionInfo == null) {
                break missingId;
            }
            id = R.id.emptyState;
            LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }
            id = R.id.contentContainer;
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            id = R.id.likesGivenValue;
            TextView likesGivenValue = ViewBindings.findChildViewById(rootView, id);
            if (likesGivenValue == null) {
                break missingId;
            }
            id = R.id.commentsMadeValue;
            TextView commentsMadeValue = ViewBindings.findChildViewById(rootView, id);
            if (commentsMadeValue == null) {
                break missingId;
            }
            id = R.id.postsCreatedValue;
            TextView postsCreatedValue = ViewBindings.findChildViewById(rootView, id);
            if (postsCreatedValue == null) {
                break missingId;
            }
            id = R.id.reelsCreatedValue;
            TextView reelsCreatedValue = ViewBindings.findChildViewById(rootView, id);
            if (reelsCreatedValue == null) {
                break missingId;
            }
            id = R.id.storiesCreatedValue;
            TextView storiesCreatedValue = ViewBindings.findChildViewById(rootView, id);
            if (storiesCreatedValue == null) {
                break missingId;
            }
            id = R.id.searchesMadeValue;
            TextView searchesMadeValue = ViewBindings.findChildViewById(rootView, id);
            if (searchesMadeValue == null) {
                break missingId;
            }
            id = R.id.savedPostsValue;
            TextView savedPostsValue = ViewBindings.findChildViewById(rootView, id);
            if (savedPostsValue == null) {
                break missingId;
            }
            id = R.id.storiesViewedValue;
            TextView storiesViewedValue = ViewBindings.findChildViewById(rootView, id);
            if (storiesViewedValue == null) {
                break missingId;
            }
            // Each card is checked separately from the views inside it. A layout that keeps the
            // card but drops its text still fails here.
            id = R.id.estimatedTimeCard;
            MaterialCardView estimatedTimeCard = ViewBindings.findChildViewById(rootView, id);
            if (estimatedTimeCard == null) {
                break missingId;
            }
            id = R.id.estimatedTimeText;
            TextView estimatedTimeText = ViewBindings.findChildViewById(rootView, id);
            if (estimatedTimeText == null) {
                break missingId;
            }
            id = R.id.estimatedRecentText;
            TextView estimatedRecentText = ViewBindings.findChildViewById(rootView, id);
            if (estimatedRecentText == null) {
                break missingId;
            }
            id = R.id.extraStatsText;
            TextView extraStatsText = ViewBindings.findChildViewById(rootView, id);
            if (extraStatsText == null) {
                break missingId;
            }
            id = R.id.hashtagsCard;
            MaterialCardView hashtagsCard = ViewBindings.findChildViewById(rootView, id);
            if (hashtagsCard == null) {
                break missingId;
            }
            id = R.id.hashtagsList;
            LinearLayout hashtagsList = ViewBindings.findChildViewById(rootView, id);
            if (hashtagsList == null) {
                break missingId;
            }
            id = R.id.likedAccountsCard;
            MaterialCardView likedAccountsCard = ViewBindings.findChildViewById(rootView, id);
            if (likedAccountsCard == null) {
                break missingId;
            }
            id = R.id.likedAccountsList;
            LinearLayout likedAccountsList = ViewBindings.findChildViewById(rootView, id);
            if (likedAccountsList == null) {
                break missingId;
            }
            id = R.id.audienceCard;
            MaterialCardView audienceCard = ViewBindings.findChildViewById(rootView, id);
            if (audienceCard == null) {
                break missingId;
            }
            id = R.id.followersValue;
            TextView followersValue = ViewBindings.findChildViewById(rootView, id);
            if (followersValue == null) {
                break missingId;
            }
            id = R.id.followersDiffText;
            TextView followersDiffText = ViewBindings.findChildViewById(rootView, id);
            if (followersDiffText == null) {
                break missingId;
            }
            id = R.id.startedFollowingText;
            TextView startedFollowingText = ViewBindings.findChildViewById(rootView, id);
            if (startedFollowingText == null) {
                break missingId;
            }
            id = R.id.stoppedFollowingText;
            TextView stoppedFollowingText = ViewBindings.findChildViewById(rootView, id);
            if (stoppedFollowingText == null) {
                break missingId;
            }
            id = R.id.countriesHeader;
            LinearLayout countriesHeader = ViewBindings.findChildViewById(rootView, id);
            if (countriesHeader == null) {
                break missingId;
            }
            id = R.id.countriesList;
            LinearLayout countriesList = ViewBindings.findChildViewById(rootView, id);
            if (countriesList == null) {
                break missingId;
            }
            id = R.id.ageHeader;
            LinearLayout ageHeader = ViewBindings.findChildViewById(rootView, id);
            if (ageHeader == null) {
                break missingId;
            }
            id = R.id.ageList;
            LinearLayout ageList = ViewBindings.findChildViewById(rootView, id);
            if (ageList == null) {
                break missingId;
            }
            id = R.id.genderSection;
            LinearLayout genderSection = ViewBindings.findChildViewById(rootView, id);
            if (genderSection == null) {
                break missingId;
            }
            id = R.id.genderList;
            LinearLayout genderList = ViewBindings.findChildViewById(rootView, id);
            if (genderList == null) {
                break missingId;
            }
            id = R.id.bestDaySection;
            LinearLayout bestDaySection = ViewBindings.findChildViewById(rootView, id);
            if (bestDaySection == null) {
                break missingId;
            }
            id = R.id.bestDayText;
            TextView bestDayText = ViewBindings.findChildViewById(rootView, id);
            if (bestDayText == null) {
                break missingId;
            }
            id = R.id.weeklySection;
            LinearLayout weeklySection = ViewBindings.findChildViewById(rootView, id);
            if (weeklySection == null) {
                break missingId;
            }
            id = R.id.weeklyList;
            LinearLayout weeklyList = ViewBindings.findChildViewById(rootView, id);
            if (weeklyList == null) {
                break missingId;
            }
            id = R.id.performanceCard;
            MaterialCardView performanceCard = ViewBindings.findChildViewById(rootView, id);
            if (performanceCard == null) {
                break missingId;
            }
            id = R.id.reachValue;
            TextView reachValue = ViewBindings.findChildViewById(rootView, id);
            if (reachValue == null) {
                break missingId;
            }
            id = R.id.impressionsValue;
            TextView impressionsValue = ViewBindings.findChildViewById(rootView, id);
            if (impressionsValue == null) {
                break missingId;
            }
            id = R.id.engagementSection;
            LinearLayout engagementSection = ViewBindings.findChildViewById(rootView, id);
            if (engagementSection == null) {
                break missingId;
            }
            id = R.id.engagementList;
            LinearLayout engagementList = ViewBindings.findChildViewById(rootView, id);
            if (engagementList == null) {
                break missingId;
            }
            id = R.id.interactionsSection;
            LinearLayout interactionsSection = ViewBindings.findChildViewById(rootView, id);
            if (interactionsSection == null) {
                break missingId;
            }
            id = R.id.interactionsList;
            LinearLayout interactionsList = ViewBindings.findChildViewById(rootView, id);
            if (interactionsList == null) {
                break missingId;
            }
            // The last lookup. Adding a view means adding a step here, a constructor parameter and
            // a field, in matching order.
            id = R.id.btnUnlikePosts;
            MaterialButton btnUnlikePosts = ViewBindings.findChildViewById(rootView, id);
            if (btnUnlikePosts == null) {
                break missingId;
            }
            // Reached only when every view was found. The root must be a FrameLayout, otherwise
            // this throws ClassCastException.
            return new ActivityFragmentBinding((FrameLayout) rootView, header, btnBack, btnSectionInfo, emptyState, contentContainer, likesGivenValue, commentsMadeValue, postsCreatedValue, reelsCreatedValue, storiesCreatedValue, searchesMadeValue, savedPostsValue, storiesViewedValue, estimatedTimeCard, estimatedTimeText, estimatedRecentText, extraStatsText, hashtagsCard, hashtagsList, likedAccountsCard, likedAccountsList, audienceCard, followersValue, followersDiffText, startedFollowingText, stoppedFollowingText, countriesHeader, countriesList, ageHeader, ageList, genderSection, genderList, bestDaySection, bestDayText, weeklySection, weeklyList, performanceCard, reachValue, impressionsValue, engagementSection, engagementList, interactionsSection, interactionsList, btnUnlikePosts);
        }
        // Reached only through a break. id is the one whose lookup returned null, shown in
        // "package:id/name" form.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, the same type AboutBinding throws, so callers of either
        // binding handle one exception type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

