/*
 * Routes clicks on the results screen by caseIndex: three tab buttons, a search toggle, an
 * overflow menu, back navigation and links to feature screens. Cases 3 and 4 hold the larger
 * logic, and the other cases hand off to ResultsFragment methods. The search toggle flips
 * fragment.searchExpanded, animates the title against the search bar, and schedules ResultsTask
 * case 1 to focus the field later.
 */
package app.results;

import android.text.Editable;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.InputMethodManager;

import com.zentevo.analytics.R;
import com.zentevo.analytics.ui.results.ResultsFragment;

import app.binding.ResultsBinding;
import app.ui.FeatureSection;

import kotlin.jvm.internal.Intrinsics;
import android.view.Menu;
import androidx.appcompat.widget.PopupMenu;
import androidx.navigation.fragment.NavHostFragment;

public final class ResultsClickListener implements View.OnClickListener {
    public final ResultsFragment fragment;
    public final int caseIndex;

    public ResultsClickListener(ResultsFragment resultsFragment, int i) {
        this.caseIndex = i;
        this.fragment = resultsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                // Cases 0 to 2 differ only in the tab they pass to selectTab.
                this.fragment.selectTab(ResultsTab.NOT_FOLLOWING_BACK);
                return;
            case 1:
                this.fragment.selectTab(ResultsTab.NOT_FOLLOWED_BACK);
                return;
            case 2:
                this.fragment.selectTab(ResultsTab.MUTUALS);
                return;
            case 3:
                ResultsFragment searchFragment = this.fragment;
                PathInterpolator interpolator = searchFragment.interpolator;
                // searchExpanded alone decides the direction, so each press toggles. Collapsing
                // clears the query text, drops focus and hides the keyboard before fading the
                // title back in.
                if (searchFragment.searchExpanded) {
                    searchFragment.searchExpanded = false;
                    ResultsBinding binding = searchFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    Editable editBtnSearch = binding.editSearch.getText();
                    if (editBtnSearch != null) editBtnSearch.clear();
                    binding = searchFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.editSearch.clearFocus();
                    // getSystemService can return null, so the keyboard is hidden only when a
                    // manager is available.
                    InputMethodManager imm = searchFragment.requireContext().getSystemService(InputMethodManager.class);
                    if (imm != null) {
                        binding = searchFragment.binding;
                        Intrinsics.checkNotNull(binding);
                        imm.hideSoftInputFromWindow(binding.editSearch.getWindowToken(), 0);
                    }
                    binding = searchFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.textTitle.animate()
                            .alpha(1f)
                            .setDuration(320L)
                            .setInterpolator(interpolator)
                            .start();
                    searchFragment.toggleSearchBar(false);
                } else {
                    searchFragment.searchExpanded = true;
                    ResultsBinding binding = searchFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // The title fades out over the same 320 ms used when collapsing, with the
                    // fragment's shared interpolator.
                    binding.textTitle.animate()
                            .alpha(0f)
                            .setDuration(320L)
                            .setInterpolator(interpolator)
                            .start();
                    searchFragment.toggleSearchBar(true);
                    binding = searchFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // The focus request is delayed 570 ms (150 + 420). ResultsTask case 1 rechecks
                    // isAdded and searchExpanded when it runs, so a collapse or detach during the
                    // wait skips the focus.
                    binding.editSearch.postDelayed(new ResultsTask(searchFragment, 1), 150L + 420L);
                }
                return;
            case 4:
                ResultsFragment menuFragment = this.fragment;
                PopupMenu popupMenu = new PopupMenu(menuFragment.requireContext(), view);
                Menu menu = popupMenu.getMenu();
                // order shifts every later entry down by one when the add-all item is present, so
                // positions stay contiguous: on the not-following-back tab, add-all takes position
                // 0 and share takes 1; on other tabs, share takes 0.
                int order = 0;
                if (menuFragment.currentTab == ResultsTab.NOT_FOLLOWING_BACK) {
                    // Menu item ids, not positions, are what ResultsMenuListener receives; id 6
                    // exists only on the not-following-back tab.
                    menu.add(0, 6, 0, menuFragment.getString(R.string.results_add_all_queue));
                    order = 1;
                }
                menu.add(0, 1, order, menuFragment.getString(R.string.results_share));
                menu.add(0, 2, order + 1, menuFragment.getString(R.string.results_export));
                menu.add(0, 3, order + 2, menuFragment.getString(R.string.results_sort_alpha));
                menu.add(0, 4, order + 3, menuFragment.getString(R.string.results_sort_date_newest));
                menu.add(0, 5, order + 4, menuFragment.getString(R.string.results_sort_date_oldest));
                menu.add(0, 7, order + 5, menuFragment.getString(R.string.home_import_new));
                popupMenu.setOnMenuItemClickListener(new ResultsMenuListener(menuFragment));
                popupMenu.show();
                return;
            case 5:
                // Pops the back stack of the fragment's nav controller, returning to the previous
                // destination.
                NavHostFragment.findNavController(this.fragment).popBackStack();
                return;
            case 6:
                FeatureSection activitySection = FeatureSection.ACTIVITY;
                // Feature cases pass a FeatureSection with the action id through
                // navigateWithOptions, while cases 8, 9 and 11 use navigateTo with only an id.
                this.fragment.navigateWithOptions(R.id.action_results_to_activity, activitySection);
                return;
            case 7:
                FeatureSection insightsSection = FeatureSection.INSIGHTS;
                this.fragment.navigateWithOptions(R.id.action_results_to_insights, insightsSection);
                return;
            case 8:
                this.fragment.navigateTo(R.id.action_results_to_network);
                return;
            case 9:
                this.fragment.navigateTo(R.id.action_results_to_queue);
                return;
            case 10:
                FeatureSection comparisonSection = FeatureSection.COMPARISON;
                this.fragment.navigateWithOptions(R.id.action_results_to_comparison, comparisonSection);
                return;
            case 11:
                this.fragment.navigateTo(R.id.action_results_to_extras);
                return;
            case 12:
                FeatureSection securitySection = FeatureSection.SECURITY;
                this.fragment.navigateWithOptions(R.id.action_results_to_security, securitySection);
                return;
            default:
                // The default branch covers case 13 and any other index.
                FeatureSection privacySection = FeatureSection.PRIVACY;
                this.fragment.navigateWithOptions(R.id.action_results_to_privacy, privacySection);
        }
    }
}
