/*
 * Updates the home screen from one of three values, chosen by the index fixed at construction: the
 * latest AnalysisResult (0), the list of chart points (1), or a FollowersDelta (any other index).
 * These are the types FollowersViewModel posts. Each branch casts its argument, so pairing an
 * index with the wrong data type throws ClassCastException. Every access goes through
 * fragment.binding with a not-null check, so invoking after the binding is cleared throws. Each
 * branch returns Unit to satisfy Kotlin's Function1.
 */
package home.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zentevo.analytics.R;
import com.zentevo.analytics.data.model.AnalysisResult;
import com.zentevo.analytics.ui.home.HomeFragment;

import kotlin.Unit;

import databinding.HomeBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.ui.MotionUtils;

import work.AvatarHelper;

import java.util.List;

public final class HomeObserver implements Function1 {
    // Selects which part of the home screen this observer updates.
    public final int index;
    public final HomeFragment fragment;

    public HomeObserver(HomeFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.index) {
            case 0: {
                AnalysisResult result = (AnalysisResult) o;
                HomeFragment fragment = this.fragment;
                // A present result swaps the progress view for the metrics; null restores the
                // empty import state.
                if (result != null) {
                    HomeBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // If the progress view is still showing, both views go to fadeOutAndHide for
                    // an animated swap; otherwise the metrics card is simply made visible.
                    if (binding.progressContainer.getVisibility() == View.VISIBLE) {
                        HomeBinding binding1 = fragment.binding;
                        Intrinsics.checkNotNull(binding1);
                        FrameLayout progressContainer = binding1.progressContainer;
                        HomeBinding binding2 = fragment.binding;
                        Intrinsics.checkNotNull(binding2);
                        MotionUtils.fadeOutAndHide(progressContainer, binding2.metricsCard);
                    } else {
                        HomeBinding binding1 = fragment.binding;
                        Intrinsics.checkNotNull(binding1);
                        binding1.metricsCard.setVisibility(View.VISIBLE);
                    }
                    HomeBinding binding1 = fragment.binding;
                    Intrinsics.checkNotNull(binding1);
                    binding1.whatsChangedButton.setVisibility(View.VISIBLE);
                    HomeBinding binding2 = fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    // Once a result exists, the import button switches to its home_import_new
                    // label; the null branch sets home_import_button back.
                    binding2.importButton.setText(fragment.getString(R.string.home_import_new));
                    HomeBinding binding3 = fragment.binding;
                    Intrinsics.checkNotNull(binding3);
                    binding3.analysisDateText.setText(MotionUtils.formatDateTime(result.getAnalysisDate()));
                    HomeBinding binding4 = fragment.binding;
                    Intrinsics.checkNotNull(binding4);
                    AvatarHelper.showCount(binding4.followersValue, result.getFollowersCount());
                    HomeBinding binding5 = fragment.binding;
                    Intrinsics.checkNotNull(binding5);
                    AvatarHelper.showCount(binding5.notFollowingBackValue, result.getNotFollowingBackCount());
                    HomeBinding binding6 = fragment.binding;
                    Intrinsics.checkNotNull(binding6);
                    // Reciprocity is shown with a percent sign; for example, 42 becomes 42%.
                    binding6.reciprocityValue.setText(result.getReciprocityPercent() + "%");
                } else {
                    HomeBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // Hides the metrics and what's-changed controls and shows the progress
                    // container, undoing the result branch.
                    binding.metricsCard.setVisibility(View.GONE);

                    HomeBinding binding1 = fragment.binding;
                    Intrinsics.checkNotNull(binding1);
                    binding1.whatsChangedButton.setVisibility(View.GONE);

                    HomeBinding binding2 = fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    binding2.progressContainer.setVisibility(View.VISIBLE);

                    HomeBinding binding3 = fragment.binding;
                    Intrinsics.checkNotNull(binding3);
                    binding3.importButton.setText(fragment.getString(R.string.home_import_button));
                }
                // hasResult is 1 for a result and 0 for null, and feeds the survey check below.
                int hasResult = result != null ? 1 : 0;
                Context context = fragment.requireContext();
                String PREFS_NAME = "studio_analytics_prefs";
                // Same preferences file that HomeClickHandler writes survey_dismissed into when
                // the card is closed.
                SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                // The survey card shows only with a result, after three app opens, if not dismissed or answered.
                if (hasResult == 0 || sharedPreferences.getInt("app_open_count", 0) < 3 || sharedPreferences.getBoolean("survey_dismissed", false) || sharedPreferences.getBoolean("survey_answered", false)) {
                    HomeBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // For example, a result with app_open_count 2 keeps the card hidden; at 3,
                    // with neither flag set, the card slides in.
                    binding.surveyCard.setVisibility(View.GONE);
                } else {
                    HomeBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // Showing uses MotionUtils.showSlideIn, while hiding sets GONE at once, so the
                    // card never animates out here.
                    MotionUtils.showSlideIn(binding.surveyCard);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                List list = (List) o;
                int size = list.size();
                HomeFragment fragment = this.fragment;
                // The sparkline needs at least two points; with 0 or 1 counts it is hidden instead
                // of drawn.
                if (size >= 2) {
                    HomeBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.sparkline.setVisibility(View.VISIBLE);
                    HomeBinding binding1 = fragment.binding;
                    Intrinsics.checkNotNull(binding1);
                    binding1.sparkline.setData(list);
                } else {
                    HomeBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.sparkline.setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            }
            default: {
                FollowersDelta delta = (FollowersDelta) o;
                HomeFragment fragment = this.fragment;
                // Null comes with fewer than two analyses to compare, so the delta line is hidden.
                if (delta == null) {
                    HomeBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.heroDelta.setVisibility(View.GONE);
                } else {
                    HomeBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.heroDelta.setVisibility(View.VISIBLE);

                    HomeBinding binding1 = fragment.binding;
                    Intrinsics.checkNotNull(binding1);
                    TextView heroDelta = binding1.heroDelta;
                    int followersDelta = delta.followersDelta;
                    // Only positive values get an explicit plus: 5 shows +5, -3 shows -3 and 0
                    // shows 0, inserted into the home_hero_delta format.
                    heroDelta.setText(fragment.getString(R.string.home_hero_delta, followersDelta > 0 ? "+" + followersDelta : String.valueOf(followersDelta)));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
