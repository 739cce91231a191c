package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.zentevo.analytics.ui.home.TrendChartView;

/**
 * View binding of res/layout/fragment_home.xml. HomeFragment builds it with the views named after
 * their ids; HomeObserver and HomeClickHandler read some of the same views under the names of
 * what they show, so those are also held under the second names below.
 */
public final class HomeBinding implements ViewBinding {

    public final NestedScrollView rootView;
    public final LinearLayout btnCompare;
    public final MaterialButton btnImport;
    public final ImageView btnSettings;
    public final ImageView btnSurveyDismiss;
    public final LinearLayout cardPrevious;
    public final FrameLayout hero;
    public final LinearLayout previousSection;
    public final LinearLayout rowEvolution;
    public final LinearLayout rowInsights;
    public final LinearLayout rowNumbers;
    public final LinearLayout rowQueue;
    public final LinearLayout sectionsBlock;
    public final LinearLayout surveyCard;
    public final LinearLayout topBar;
    public final TrendChartView trendChart;
    public final TextView tvHowToExport;
    public final TextView tvLastAnalysisDate;
    public final TextView tvMaintenanceBanner;
    public final TextView tvPrevFollowers;
    public final TextView tvPrevNotFollowingBack;
    public final TextView tvPrevReciprocity;
    public final TextView tvQueueBadge;
    public final TextView tvTrend;
    public final TextView tvUpdateBanner;

    /** The empty-state hero, shown until an analysis exists (= hero). */
    public final FrameLayout progressContainer;
    /** The previous-analysis section (= previousSection). */
    public final LinearLayout metricsCard;
    /** The "what changed" row to the comparison (= btnCompare). */
    public final LinearLayout whatsChangedButton;
    /** = btnImport. */
    public final MaterialButton importButton;
    /** = tvLastAnalysisDate. */
    public final TextView analysisDateText;
    /** = tvPrevFollowers. */
    public final TextView followersValue;
    /** = tvPrevNotFollowingBack. */
    public final TextView notFollowingBackValue;
    /** = tvPrevReciprocity. */
    public final TextView reciprocityValue;
    /** The follower-history chart (= trendChart). */
    public final TrendChartView sparkline;
    /** The "+N followers" line (= tvTrend). */
    public final TextView heroDelta;

    /**
     * The root comes first, then 24 views in alphabetical id order. Long runs share a type: eight
     * LinearLayouts from previousSection to topBar and nine TextViews from tvHowToExport on. A
     * swap inside a run compiles, and because the role-named fields copy the same arguments, it
     * also misdirects them. Swapping tvPrevFollowers and tvPrevReciprocity, for example, swaps
     * followersValue and reciprocityValue as well. No argument is checked for null.
     */
    public HomeBinding(NestedScrollView rootView, LinearLayout btnCompare, MaterialButton btnImport,
            ImageView btnSettings, ImageView btnSurveyDismiss, LinearLayout cardPrevious, FrameLayout hero,
            LinearLayout previousSection, LinearLayout rowEvolution, LinearLayout rowInsights,
            LinearLayout rowNumbers, LinearLayout rowQueue, LinearLayout sectionsBlock, LinearLayout surveyCard,
            LinearLayout topBar, TrendChartView trendChart, TextView tvHowToExport, TextView tvLastAnalysisDate,
            TextView tvMaintenanceBanner, TextView tvPrevFollowers, TextView tvPrevNotFollowingBack,
            TextView tvPrevReciprocity, TextView tvQueueBadge, TextView tvTrend, TextView tvUpdateBanner) {
        this.rootView = rootView;
        this.btnCompare = btnCompare;
        this.btnImport = btnImport;
        this.btnSettings = btnSettings;
        this.btnSurveyDismiss = btnSurveyDismiss;
        this.cardPrevious = cardPrevious;
        this.hero = hero;
        this.previousSection = previousSection;
        this.rowEvolution = rowEvolution;
        this.rowInsights = rowInsights;
        this.rowNumbers = rowNumbers;
        this.rowQueue = rowQueue;
        this.sectionsBlock = sectionsBlock;
        this.surveyCard = surveyCard;
        this.topBar = topBar;
        this.trendChart = trendChart;
        this.tvHowToExport = tvHowToExport;
        this.tvLastAnalysisDate = tvLastAnalysisDate;
        this.tvMaintenanceBanner = tvMaintenanceBanner;
        this.tvPrevFollowers = tvPrevFollowers;
        this.tvPrevNotFollowingBack = tvPrevNotFollowingBack;
        this.tvPrevReciprocity = tvPrevReciprocity;
        this.tvQueueBadge = tvQueueBadge;
        this.tvTrend = tvTrend;
        this.tvUpdateBanner = tvUpdateBanner;
        // Each role-named field holds the same reference as its id-named twin. Setting text or
        // visibility through progressContainer changes hero, and sparkline is trendChart.
        // HomeFragment, HomeObserver and HomeClickHandler therefore all act on one set of views.
        this.progressContainer = hero;
        this.metricsCard = previousSection;
        this.whatsChangedButton = btnCompare;
        this.importButton = btnImport;
        this.analysisDateText = tvLastAnalysisDate;
        this.followersValue = tvPrevFollowers;
        this.notFollowingBackValue = tvPrevNotFollowingBack;
        this.reciprocityValue = tvPrevReciprocity;
        this.sparkline = trendChart;
        this.heroDelta = tvTrend;
    }

    /**
     * The return type is narrowed to NestedScrollView so callers can scroll the root without a
     * cast.
     */
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
