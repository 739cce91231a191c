/*
 * Binds loaded data or a state object onto Android fragment views, choosing the screen by the
 * integer kind fixed at construction. For each kind, invoke casts target and its argument to the
 * types that branch expects: an activity fragment with activity data, an analysis fragment with an
 * analysis state, or a privacy fragment with privacy data. Each branch writes directly into the
 * target fragment's binding fields and calls fragment helpers such as addBarRow, populateTagList,
 * resolveColor and updateStepRow. The analysis branch stores the step rows it builds on the
 * fragment, so later calls reuse them. Other kinds return a string form of the argument.
 */
package app.analytics.loaders;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import analysis.AnalysisState;
import analysis.AnalysisViews;
import analysis.ErrorState;
import analysis.GenericError;
import analysis.IdleState;
import analysis.InitialState;
import analysis.ProcessingState;
import analysis.SuccessState;
import app.ui.MotionUtils;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentevo.analytics.R;
import com.zentevo.analytics.data.model.ActivityData;
import com.zentevo.analytics.data.model.AudienceData;
import com.zentevo.analytics.data.model.PrivacyData;
import com.zentevo.analytics.data.model.TagCount;
import com.zentevo.analytics.ui.activity.ActivityFragment;
import com.zentevo.analytics.ui.analysis.AnalysisFragment;
import com.zentevo.analytics.ui.privacy.PrivacyFragment;
import com.google.android.material.button.MaterialButton;
import databinding.ActivityFragmentBinding;
import databinding.AnalysisFragmentBinding;
import databinding.PrivacyFragmentBinding;
import runtime.OpenResultsRunnable;
import support.CrashReporter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

/**
 * Single-argument callback whose behaviour is selected by {@code kind}; {@code target} is the object it acts on.
 */
public final class FragmentBinder implements Function1 {
    /**
     * Chooses the switch branch in invoke. It is never checked against target, so a kind paired
     * with the wrong target type fails only when invoke casts target.
     */
    public final int kind;
    /**
     * Cast to ActivityFragment, AnalysisFragment or PrivacyFragment by the matching branch. In the
     * default branch it is only compared by identity with the argument.
     */
    public final Object target;

    /**
     * Stores both values as given, with no validation. A mismatched pair surfaces later as a
     * ClassCastException inside invoke.
     */
    public FragmentBinder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Dispatches on kind: 0, 1 and 4 bind the activity, analysis and privacy screens and return
     * Unit.INSTANCE. Every kind other than 0 to 4 falls through to the default branch, so an unknown
     * kind is never rejected.
     */
    @Override
    public final Object invoke(Object obj) {
        // Any kind other than 0, 1 and 4, including 2 and 3, reaches the default branch at the
        // end.
        switch (kind) {
            case 0: {
                // Renders the activity screen from the loaded data.
                ActivityFragment fragment = (ActivityFragment) target;
                // A null argument is allowed here, because the check below sends both null and
                // data-less results to the empty state.
                ActivityData it = (ActivityData) obj;
                if (it != null && it.getHasAnyData()) {
                    ActivityFragmentBinding binding = fragment.binding;
                    // Visibility 8 is View.GONE and 0 is View.VISIBLE. The empty state is hidden
                    // before the content is shown, so only one of the two is ever visible after
                    // this branch.
                    binding.emptyState.setVisibility(8);
                    fragment.binding.contentContainer.setVisibility(0);
                    fragment.binding.likesGivenValue.setText(MotionUtils.formatNumber(it.getLikesGiven()));
                    fragment.binding.commentsMadeValue.setText(MotionUtils.formatNumber(it.getCommentsMade()));
                    fragment.binding.postsCreatedValue.setText(MotionUtils.formatNumber(it.getPostsCreated()));
                    fragment.binding.reelsCreatedValue.setText(MotionUtils.formatNumber(it.getReelsCreated()));
                    fragment.binding.storiesCreatedValue.setText(MotionUtils.formatNumber(it.getStoriesCreated()));
                    fragment.binding.searchesMadeValue.setText(MotionUtils.formatNumber(it.getSearchesMade()));
                    fragment.binding.savedPostsValue.setText(MotionUtils.formatNumber(it.getSavedPostsCount()));
                    fragment.binding.storiesViewedValue.setText(MotionUtils.formatNumber(it.getStoriesViewedCount()));
                    double totalHoursSpent = it.estimatedTotalHoursSpent();
                    double recentMinutesPerDay = it.estimatedRecentMinutesPerDay();
                    // The time card is hidden only when both estimates are zero or negative. If
                    // either one is positive, the card shows and each line decides on its own.
                    if (totalHoursSpent <= 0.0d && recentMinutesPerDay <= 0.0d) {
                        fragment.binding.estimatedTimeCard.setVisibility(8);
                    } else {
                        fragment.binding.estimatedTimeCard.setVisibility(0);
                        // Large totals are shown as whole minutes, and smaller ones as hours with
                        // one decimal. For example, 50.0 hours becomes 3000.0 minutes and the text
                        // gets formatNumber(3000), while 12.34 hours gives "12.3".
                        if (totalHoursSpent >= 48.0d) {
                            double totalMinutesExact = totalHoursSpent * 60.0d;
                            // NaN is rejected with an exception before rounding, so it never
                            // becomes a minute count.
                            if (Double.isNaN(totalMinutesExact)) {
                                throw new IllegalArgumentException("Cannot round NaN value.");
                            }
                            // Rounds to the nearest int, clamped to the int range.
                            int totalMinutes = totalMinutesExact > 2.147483647E09 ? Integer.MAX_VALUE
                                    : totalMinutesExact < -2.147483648E09 ? Integer.MIN_VALUE
                                    : (int) Math.round(totalMinutesExact);
                            fragment.binding.estimatedTimeText.setText(fragment.getString(R.string.activity_estimated_time_minutes, MotionUtils.formatNumber(totalMinutes)));
                        } else {
                            // The default locale sets the decimal separator, so 12.34 hours shows
                            // as "12,3" on a device that uses commas. The Arrays.copyOf call just
                            // passes the one-element varargs array unchanged.
                            fragment.binding.estimatedTimeText.setText(fragment.getString(R.string.activity_estimated_time_hours, String.format(Locale.getDefault(), "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(totalHoursSpent)}, 1))));
                        }
                        // The recent-per-day line is controlled separately from the total line. A
                        // card with only total hours shows the total text and hides this line.
                        if (recentMinutesPerDay > 0.0d) {
                            fragment.binding.estimatedRecentText.setVisibility(0);
                            fragment.binding.estimatedRecentText.setText(fragment.getString(R.string.activity_estimated_time_recent, String.format(Locale.getDefault(), "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(recentMinutesPerDay)}, 1))));
                        } else {
                            fragment.binding.estimatedRecentText.setVisibility(8);
                        }
                    }
                    // Only counters above zero add an entry, so a missing stat leaves no gap in
                    // the joined text.
                    List<String> extraStats = new ArrayList<>();
                    if (it.getLinksClicked() > 0) {
                        extraStats.add(fragment.getString(R.string.activity_links_fmt, Integer.valueOf(it.getLinksClicked())));
                    }
                    if (it.getLikedCommentsCount() > 0) {
                        extraStats.add(fragment.getString(R.string.activity_liked_comments_fmt, Integer.valueOf(it.getLikedCommentsCount())));
                    }
                    if (it.getStoryEngagementsCount() > 0) {
                        extraStats.add(fragment.getString(R.string.activity_story_engagements_fmt, Integer.valueOf(it.getStoryEngagementsCount())));
                    }
                    if (it.getNotesAndRepostsCount() > 0) {
                        extraStats.add(fragment.getString(R.string.activity_notes_reposts_fmt, Integer.valueOf(it.getNotesAndRepostsCount())));
                    }
                    if (extraStats.isEmpty()) {
                        fragment.binding.extraStatsText.setVisibility(8);
                    } else {
                        fragment.binding.extraStatsText.setVisibility(0);
                        // The entries are joined with a middle dot padded by two spaces. A limit
                        // of -1 means no truncation, so the "..." suffix never appears.
                        fragment.binding.extraStatsText.setText(CollectionsKt.joinToString(extraStats, "  \u00b7  ", "", "", -1, "...", null));
                    }
                    // An empty hashtag list hides the card. Otherwise the old rows are removed
                    // before new ones are added, so rebinding does not duplicate rows.
                    List<TagCount> topList = it.getTopHashtags();
                    if (topList.isEmpty()) {
                        fragment.binding.hashtagsCard.setVisibility(8);
                    } else {
                        fragment.binding.hashtagsCard.setVisibility(0);
                        fragment.binding.hashtagsList.removeAllViews();
                        Iterator<TagCount> tagIterator = topList.iterator();
                        // The list was just checked to be non-empty, so this throw matches
                        // Kotlin's maxOf semantics without firing here.
                        if (!tagIterator.hasNext()) {
                            throw new NoSuchElementException();
                        }
                        // The largest count becomes the 100% bar width. For counts 40 and 10, the
                        // widths are 100 and 25.
                        int maxc = tagIterator.next().getCount();
                        while (tagIterator.hasNext()) {
                            int count = tagIterator.next().getCount();
                            if (maxc < count) {
                                maxc = count;
                            }
                        }
                        // Clamping to 1 avoids dividing by zero when every count is zero or
                        // negative.
                        if (maxc < 1) {
                            maxc = 1;
                        }
                        int barColor = fragment.resolveColor(R.color.accent_lavender);
                        for (TagCount tag : topList) {
                            // The percentage uses integer division, so it truncates. A count of 7
                            // against a maximum of 40 gives 700 / 40 = 17. The value text uses
                            // String.valueOf, not formatNumber.
                            fragment.addBarRow(fragment.binding.hashtagsList, "#" + tag.getName(), String.valueOf(tag.getCount()), tag.getCount() * 100 / maxc, barColor, null);
                        }
                    }
                    // Same steps as the hashtag card: hide if empty, clear, find the maximum
                    // clamped to at least 1, then add scaled bars.
                    List<TagCount> topList2 = it.getTopLikedAccounts();
                    if (topList2.isEmpty()) {
                        fragment.binding.likedAccountsCard.setVisibility(8);
                    } else {
                        fragment.binding.likedAccountsCard.setVisibility(0);
                        fragment.binding.likedAccountsList.removeAllViews();
                        Iterator<TagCount> accountIterator = topList2.iterator();
                        if (!accountIterator.hasNext()) {
                            throw new NoSuchElementException();
                        }
                        int maxc2 = accountIterator.next().getCount();
                        while (accountIterator.hasNext()) {
                            int count = accountIterator.next().getCount();
                            if (maxc2 < count) {
                                maxc2 = count;
                            }
                        }
                        if (maxc2 < 1) {
                            maxc2 = 1;
                        }
                        int barColor2 = fragment.resolveColor(R.color.accent_pink);
                        for (TagCount tag : topList2) {
                            // Unlike the hashtag rows, each account row gets a DeferredAction
                            // bound to its own tag.
                            fragment.addBarRow(fragment.binding.likedAccountsList, "@" + tag.getName(), String.valueOf(tag.getCount()), tag.getCount() * 100 / maxc2, barColor2, new DeferredAction(fragment, 0, tag));
                        }
                    }
                    // Without audience data, both the audience card and the performance card are
                    // hidden. With audience data, each card is decided by its own flag below.
                    AudienceData audienceData = it.getAudience();
                    if (audienceData == null) {
                        fragment.binding.audienceCard.setVisibility(8);
                        fragment.binding.performanceCard.setVisibility(8);
                    } else {
                        // The audience card shows if there are any followers or any demographics.
                        // Either one is enough.
                        boolean hasAudience = audienceData.getFollowers() > 0 || audienceData.getHasDemographics();
                        fragment.binding.audienceCard.setVisibility(hasAudience ? 0 : 8);
                        if (hasAudience) {
                            // If demographics exist but the follower count is zero, an em dash is
                            // shown in place of the number.
                            fragment.binding.followersValue.setText(audienceData.getFollowers() > 0 ? MotionUtils.formatNumber(audienceData.getFollowers()) : "\u2014");
                            // The text is set even when the view is hidden. Only its visibility
                            // depends on whether the diff string is blank.
                            fragment.binding.followersDiffText.setVisibility(!StringsKt.isBlank(audienceData.getFollowersDiff()) ? 0 : 8);
                            fragment.binding.followersDiffText.setText(audienceData.getFollowersDiff());
                            fragment.binding.startedFollowingText.setText(fragment.getString(R.string.activity_started_fmt, Integer.valueOf(audienceData.getStartedFollowing())));
                            fragment.binding.stoppedFollowingText.setText(fragment.getString(R.string.activity_stopped_fmt, Integer.valueOf(audienceData.getStoppedFollowing())));
                            LinearLayout countriesHeader = fragment.binding.countriesHeader;
                            // Header, list, data and colour resource go to the fragment's
                            // populateTagList. The same call shape is used for countries and age
                            // buckets.
                            fragment.populateTagList(countriesHeader, fragment.binding.countriesList, audienceData.getTopCountries(), R.color.accent_cyan);
                            LinearLayout ageHeader = fragment.binding.ageHeader;
                            fragment.populateTagList(ageHeader, fragment.binding.ageList, audienceData.getAgeBuckets(), R.color.accent_amber);
                            int malePct = audienceData.getMalePercent();
                            // The gender section is hidden when the two percentages add up to zero
                            // or less. Otherwise each bar width is the raw percentage, not scaled
                            // to the larger value.
                            if (audienceData.getFemalePercent() + malePct <= 0) {
                                fragment.binding.genderSection.setVisibility(8);
                            } else {
                                fragment.binding.genderSection.setVisibility(0);
                                fragment.binding.genderList.removeAllViews();
                                String maleLabel = fragment.getString(R.string.activity_gender_male);
                                String maleValue = fragment.getString(R.string.activity_value_percent, audienceData.getMalePercent());
                                fragment.addBarRow(fragment.binding.genderList, maleLabel, maleValue, audienceData.getMalePercent(), fragment.resolveColor(R.color.accent_indigo), null);
                                String femaleLabel = fragment.getString(R.string.activity_gender_female);
                                String femaleValue = fragment.getString(R.string.activity_value_percent, audienceData.getFemalePercent());
                                fragment.addBarRow(fragment.binding.genderList, femaleLabel, femaleValue, audienceData.getFemalePercent(), fragment.resolveColor(R.color.accent_pink), null);
                            }
                            // As with the follower diff, the best-day text is always set and only
                            // the section's visibility depends on the string being blank.
                            fragment.binding.bestDaySection.setVisibility(!StringsKt.isBlank(audienceData.getBestDay()) ? 0 : 8);
                            fragment.binding.bestDayText.setText(audienceData.getBestDay());
                            List<TagCount> weeklyList = audienceData.getWeeklyActivity();
                            // The section appears only if at least one weekday count is positive.
                            // This also hides it for an empty list, so the iterator below always
                            // has a first element.
                            boolean anyWeekdayData = false;
                            for (TagCount day : weeklyList) {
                                if (day.getCount() > 0) {
                                    anyWeekdayData = true;
                                    break;
                                }
                            }
                            if (!anyWeekdayData) {
                                fragment.binding.weeklySection.setVisibility(8);
                            } else {
                                fragment.binding.weeklySection.setVisibility(0);
                                fragment.binding.weeklyList.removeAllViews();
                                Iterator<TagCount> dayIterator = weeklyList.iterator();
                                if (!dayIterator.hasNext()) {
                                    throw new NoSuchElementException();
                                }
                                // The busiest day becomes the full-width bar, clamped to at least
                                // 1, the same way as the hashtag maximum.
                                int maxc3 = dayIterator.next().getCount();
                                while (dayIterator.hasNext()) {
                                    int count = dayIterator.next().getCount();
                                    if (maxc3 < count) {
                                        maxc3 = count;
                                    }
                                }
                                if (maxc3 < 1) {
                                    maxc3 = 1;
                                }
                                int barColor3 = fragment.resolveColor(R.color.accent_lavender);
                                for (TagCount day : weeklyList) {
                                    // Weekday names are used as labels without a prefix, and
                                    // counts go through formatNumber.
                                    fragment.addBarRow(fragment.binding.weeklyList, day.getName(), MotionUtils.formatNumber(day.getCount()), day.getCount() * 100 / maxc3, barColor3, null);
                                }
                            }
                        }
                        // The performance card depends only on getHasPerformance, so it can show
                        // even when the audience card is hidden.
                        if (!audienceData.getHasPerformance()) {
                            fragment.binding.performanceCard.setVisibility(8);
                        } else {
                            fragment.binding.performanceCard.setVisibility(0);
                            fragment.binding.reachValue.setText(MotionUtils.formatNumber(audienceData.getReachAccounts()));
                            fragment.binding.impressionsValue.setText(MotionUtils.formatNumber(audienceData.getImpressions()));
                            int followersEngaged = audienceData.getFollowersEngagedPercent();
                            // The engagement section shows when the two percentages add up to more
                            // than zero. Each bar width is its own percentage.
                            if (audienceData.getNonFollowersEngagedPercent() + followersEngaged <= 0) {
                                fragment.binding.engagementSection.setVisibility(8);
                            } else {
                                fragment.binding.engagementSection.setVisibility(0);
                                fragment.binding.engagementList.removeAllViews();
                                String followersLabel = fragment.getString(R.string.activity_engaged_followers);
                                String followersValue = fragment.getString(R.string.activity_value_percent, audienceData.getFollowersEngagedPercent());
                                fragment.addBarRow(fragment.binding.engagementList, followersLabel, followersValue, audienceData.getFollowersEngagedPercent(), fragment.resolveColor(R.color.accent_green), null);
                                String nonFollowersLabel = fragment.getString(R.string.activity_engaged_non_followers);
                                String nonFollowersValue = fragment.getString(R.string.activity_value_percent, audienceData.getNonFollowersEngagedPercent());
                                fragment.addBarRow(fragment.binding.engagementList, nonFollowersLabel, nonFollowersValue, audienceData.getNonFollowersEngagedPercent(), fragment.resolveColor(R.color.accent_amber), null);
                            }
                            int reels = audienceData.getReelsInteractions();
                            int stories = audienceData.getStoriesInteractions();
                            int posts = audienceData.getPostsInteractions();
                            // The three interaction counts become shares of their sum. For 30
                            // reels, 10 stories and 10 posts, the total is 50 and the widths are
                            // 60, 20 and 20. With 1, 1 and 1, each width truncates to 33.
                            int total = reels + stories + posts;
                            // A total of zero or less hides the section, which also prevents
                            // dividing by zero below.
                            if (total <= 0) {
                                fragment.binding.interactionsSection.setVisibility(8);
                            } else {
                                fragment.binding.interactionsSection.setVisibility(0);
                                fragment.binding.interactionsList.removeAllViews();
                                int barColor4 = fragment.resolveColor(R.color.accent_purple);
                                String reelsLabel = fragment.getString(R.string.activity_int_reels);
                                fragment.addBarRow(fragment.binding.interactionsList, reelsLabel, MotionUtils.formatNumber(reels), reels * 100 / total, barColor4, null);
                                String storiesLabel = fragment.getString(R.string.activity_int_stories);
                                fragment.addBarRow(fragment.binding.interactionsList, storiesLabel, MotionUtils.formatNumber(stories), stories * 100 / total, barColor4, null);
                                String postsLabel = fragment.getString(R.string.activity_int_posts);
                                fragment.addBarRow(fragment.binding.interactionsList, postsLabel, MotionUtils.formatNumber(posts), posts * 100 / total, barColor4, null);
                            }
                        }
                    }
                    // The unlike button shows only when at least one like was given, but its click
                    // listener is attached every time.
                    fragment.binding.btnUnlikePosts.setVisibility(it.getLikesGiven() <= 0 ? 8 : 0);
                    // ClickHandler gets kind 0 and the current data object, so the listener acts
                    // on the data from this bind.
                    fragment.binding.btnUnlikePosts.setOnClickListener(new ClickHandler(fragment, 0, it));
                } else {
                    // Both a null argument and data with nothing in it end up here, showing the
                    // empty state in place of the content.
                    fragment.binding.contentContainer.setVisibility(8);
                    fragment.binding.emptyState.setVisibility(0);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Renders the analysis progress, success and error states.
                AnalysisFragment fragment = (AnalysisFragment) target;
                // totalSteps is a Lazy read through getValue as a Number each time it is needed.
                Lazy totalSteps = fragment.totalSteps;
                AnalysisState analysisState = (AnalysisState) obj;
                // An IdleState leaves every view as it is and still returns Unit.INSTANCE.
                if (!(analysisState instanceof IdleState)) {
                    if (analysisState instanceof ProcessingState) {
                        // The size of this list is the number of completed steps, and its last
                        // entry is the label for the current step.
                        List trackedSteps = ((ProcessingState) analysisState).steps;
                        ((LinearLayout) fragment.binding.processingContainer).setVisibility(0);
                        ((LinearLayout) fragment.binding.errorContainer).setVisibility(8);
                        // The step rows are built once, on the first ProcessingState, and kept on
                        // the fragment. Later states only update the cached views.
                        ArrayList stepRows = fragment.stepRows;
                        if (stepRows == null) {
                            // Builds one row (icon, spinner, label) per analysis step.
                            Context ctx = fragment.requireContext();
                            // Density converts dp to pixels. At density 2.0, the icon is 40 px
                            // with a 20 px end margin, and each row has a 12 px bottom margin.
                            float dp = fragment.getResources().getDisplayMetrics().density;
                            List<String> allSteps = (List<String>) fragment.stepLabels.getValue();
                            // collectionSizeOrDefault gives the label list's size as the initial
                            // capacity, and 10 only for non-collection iterables.
                            stepRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allSteps, 10));
                            for (String stepLabel : allSteps) {
                                LinearLayout row = new LinearLayout(ctx);
                                // Orientation 0 is LinearLayout.HORIZONTAL and gravity 16 is
                                // Gravity.CENTER_VERTICAL.
                                row.setOrientation(0);
                                row.setGravity(16);
                                // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the
                                // height.
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                                layoutParams.bottomMargin = (int) (6 * dp);
                                row.setLayoutParams(layoutParams);
                                int iconSize = (int) (20 * dp);
                                // The same LayoutParams object is given to both the icon and the
                                // spinner, so they share one size and end margin.
                                ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(iconSize, iconSize);
                                lp.setMarginEnd((int) (10 * dp));
                                ImageView icon = new ImageView(ctx);
                                icon.setImageResource(R.drawable.ic_circle_outline);
                                icon.setColorFilter(ctx.getColor(R.color.text_faint));
                                icon.setLayoutParams(lp);
                                // The spinner starts hidden next to the outline icon. The row's
                                // later look is set only through updateStepRow.
                                ProgressBar spinner = new ProgressBar(ctx);
                                spinner.setIndeterminate(true);
                                spinner.setIndeterminateTintList(ColorStateList.valueOf(ctx.getColor(R.color.accent_purple)));
                                spinner.setLayoutParams(lp);
                                spinner.setVisibility(8);
                                TextView label = new TextView(ctx);
                                label.setText(stepLabel);
                                label.setTextColor(ctx.getColor(R.color.text_faint));
                                label.setTextSize(14.0f);
                                // A width of 0 with weight 1 makes the label fill the space left
                                // after the icon and the spinner.
                                label.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
                                row.addView(icon);
                                row.addView(spinner);
                                row.addView(label);
                                ((LinearLayout) fragment.binding.stepsList).addView(row);
                                // Each AnalysisViews holds the row, icon, spinner and label, in
                                // that order, for updateStepRow to work on.
                                stepRows.add(new AnalysisViews(row, icon, spinner, label));
                            }
                            fragment.stepRows = stepRows;
                        }
                        // The completed count is capped at the total. With a total of 5 and 7
                        // tracked steps, completed becomes 5 and finished is true.
                        int completed = trackedSteps.size();
                        int totalCount = ((Number) totalSteps.getValue()).intValue();
                        if (completed > totalCount) {
                            completed = totalCount;
                        }
                        boolean finished = completed >= ((Number) totalSteps.getValue()).intValue();
                        int rowCount = stepRows.size();
                        // The loop runs over the cached rows. With a total of 5 and 2 completed,
                        // rows 0 and 1 get (true, false), row 2 gets (false, true), and rows 3 and
                        // 4 get (false, false). When finished, no row gets the second flag.
                        for (int index = 0; index < rowCount; index++) {
                            AnalysisViews views = (AnalysisViews) stepRows.get(index);
                            if (index < completed) {
                                fragment.updateStepRow(views, true, false);
                            } else if (index == completed && !finished) {
                                fragment.updateStepRow(views, false, true);
                            } else {
                                fragment.updateStepRow(views, false, false);
                            }
                        }
                        TextView currentStepText = (TextView) fragment.binding.currentStepText;
                        String stepText = "";
                        // Once finished, the current-step text is cleared. Before that, it is also
                        // left empty when lastOrNull gives null.
                        if (!finished) {
                            // lastOrNull returns null for an empty tracked list, which leaves the
                            // text empty.
                            String step = (String) CollectionsKt.lastOrNull(trackedSteps);
                            if (step != null) {
                                stepText = step;
                            }
                        }
                        currentStepText.setText(stepText);
                        ((TextView) fragment.binding.stepFractionText).setText(fragment.getString(R.string.analysis_step_fraction, Integer.valueOf(completed), Integer.valueOf(((Number) totalSteps.getValue()).intValue())));
                    } else if (analysisState instanceof SuccessState) {
                        FrameLayout frameLayout = (FrameLayout) fragment.binding.root;
                        // Gives haptic feedback on the root view, then posts OpenResultsRunnable
                        // with kind 6 to run 450 ms later on that same view.
                        MotionUtils.performHaptic(frameLayout);
                        ((FrameLayout) fragment.binding.root).postDelayed(new OpenResultsRunnable(6, fragment), 450L);
                    } else {
                        // Any state other than Idle, Processing, Success or Error throws NoWhenBranchMatchedException.
                        if (!(analysisState instanceof ErrorState)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // The error field is typed CrashReporter and is narrowed below by
                        // instanceof checks.
                        CrashReporter error = ((ErrorState) analysisState).error;
                        LinearLayout processingContainer = (LinearLayout) fragment.binding.processingContainer;
                        // fadeOutAndHide is given the processing container and the error container
                        // together.
                        MotionUtils.fadeOutAndHide(processingContainer, (LinearLayout) fragment.binding.errorContainer);
                        TextView textView = (TextView) fragment.binding.errorText;
                        // An InitialState error shows the no-followers message and hides retry. A
                        // GenericError shows its message text with retry visible. Any other error
                        // type throws.
                        boolean isNoFollowers = error instanceof InitialState;
                        String message;
                        if (isNoFollowers) {
                            message = fragment.getString(R.string.analysis_error_no_followers);
                        } else {
                            if (!(error instanceof GenericError)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            message = fragment.getString(R.string.analysis_error_generic, ((GenericError) error).message);
                        }
                        textView.setText(message);
                        View retryButton = (MaterialButton) fragment.binding.retryButton;
                        int retryVisibility;
                        if (isNoFollowers) {
                            retryVisibility = 8;
                        } else {
                            if (!(error instanceof GenericError)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            retryVisibility = 0;
                        }
                        retryButton.setVisibility(retryVisibility);
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                // Renders the privacy screen from the loaded data.
                PrivacyFragment fragment = (PrivacyFragment) target;
                PrivacyData it = (PrivacyData) obj;
                if (it != null && it.getHasAnyData()) {
                    PrivacyFragmentBinding binding = fragment.binding;
                    binding.emptyState.setVisibility(8);
                    fragment.binding.contentContainer.setVisibility(0);
                    fragment.binding.adsPostsViewedValue.setText(MotionUtils.formatNumber(it.getAdsPostsViewed()));
                    fragment.binding.adsVideosWatchedValue.setText(MotionUtils.formatNumber(it.getAdsVideosWatched()));
                    fragment.binding.advertisersValue.setText(MotionUtils.formatNumber(it.getAdvertisersUsingYourInfo()));
                    // The advertisers button shows only when there are advertiser names, but its
                    // ClickHandler with kind 4 is attached every time.
                    fragment.binding.advertisersButton.setVisibility(!it.getAdvertiserNames().isEmpty() ? 0 : 8);
                    fragment.binding.advertisersButton.setOnClickListener(new ClickHandler(fragment, 4, it));
                    fragment.binding.adCategoriesValue.setText(MotionUtils.formatNumber(it.getAdCategoriesUsedToReachYou()));
                    // This list holds at most one entry, so joining it gives either that single
                    // string or an empty string.
                    List<String> notInterestedParts = new ArrayList<>();
                    // One combined line covers both counters, and it is added when either of them
                    // is positive.
                    if (it.getAdsPostsNotInterested() > 0 || it.getAdsProfilesNotInterested() > 0) {
                        notInterestedParts.add(fragment.getString(R.string.privacy_not_interested_fmt, it.getAdsPostsNotInterested(), it.getAdsProfilesNotInterested()));
                    }
                    fragment.binding.notInterestedText.setVisibility(!notInterestedParts.isEmpty() ? 0 : 8);
                    fragment.binding.notInterestedText.setText(CollectionsKt.joinToString(notInterestedParts, "  \u00b7  ", "", "", -1, "...", null));
                    fragment.binding.connectedAppsActiveValue.setText(MotionUtils.formatNumber(it.getConnectedAppsActive()));
                    fragment.binding.connectedAppsExpiredValue.setText(MotionUtils.formatNumber(it.getConnectedAppsExpired()));
                    fragment.binding.possibleEmailsValue.setText(MotionUtils.formatNumber(it.getPossibleEmailsCount()));
                    fragment.binding.profileBasedInValue.setText(MotionUtils.formatNumber(it.getProfileBasedInCount()));
                    fragment.binding.syncedContactsValue.setText(MotionUtils.formatNumber(it.getSyncedContactsCount()));
                } else {
                    fragment.binding.contentContainer.setVisibility(8);
                    // Unlike the activity screen, the empty state here appears through
                    // showWithScaleIn and not a plain visibility change.
                    MotionUtils.showWithScaleIn(fragment.binding.emptyState);
                }
                return Unit.INSTANCE;
            }
            default:
                // The cast requires target to be an AbstractCollection or null, or this branch
                // throws ClassCastException. It returns "(this Collection)" when the argument is
                // the same object as target, and otherwise String.valueOf, which gives "null" for
                // null.
                return obj == (kotlin.collections.AbstractCollection) target ? "(this Collection)" : String.valueOf(obj);
        }
    }
}
