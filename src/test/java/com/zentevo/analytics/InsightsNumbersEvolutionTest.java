package com.zentevo.analytics;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import analysis.AnalysisViewModel;
import analysis.DispatchLambda;
import app.analysis.AnalysisRepository;
import app.insights.InsightViewHolder;
import app.ui.MotionUtils;

import com.google.gson.Gson;
import com.zentevo.analytics.data.model.AnalysisResult;
import com.zentevo.analytics.data.model.EvolutionData;
import com.zentevo.analytics.data.model.EvolutionPoint;
import com.zentevo.analytics.testing.AppTest;
import com.zentevo.analytics.testing.ExportFixture;
import com.zentevo.analytics.testing.Ui;
import com.zentevo.analytics.ui.evolution.EvolutionChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Ref;

import static com.zentevo.analytics.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Insights, Numbers and Evolution: opened from home's rows, showing what the engine stored. */
@RunWith(RobolectricTestRunner.class)
public class InsightsNumbersEvolutionTest extends AppTest {

    /**
     * The three cards are unfollowed, long followed and liked-but-not-following-back, in that
     * order; the test checks their rows, the sort chips and that only one card is open at a time.
     */
    @Test
    public void insightsShowTheCardsSortAndExpandOneAtATime() {
        ExportFixture.analyzeStandard(context);
        View view = openFromHome(R.id.rowInsights).requireView();
        RecyclerView cards = view.findViewById(R.id.contentGroup);
        // Cards bind after the analysis loads, so the count is polled instead of read once.
        Ui.waitUntil("the insight cards", () -> cards.getChildCount() == 3);

        assertText(view, R.id.headerSummary, "You recently unfollowed 1 account.");
        // Unfollowed (hugo), followed over a year (all of following), liked but not following back
        // (zoe: ben is a follower).
        InsightViewHolder unfollowed = card(cards, 0), longFollowed = card(cards, 1), liked = card(cards, 2);
        // The first card's list is already filled on opening, while the second card's content
        // stays hidden until tapped.
        assertEquals(ExportFixture.UNFOLLOWED, rows(unfollowed));
        assertEquals(String.valueOf(ExportFixture.FOLLOWING.size()), longFollowed.binding.insightCount.getText().toString());
        assertEquals(View.GONE, longFollowed.binding.expandContent.getVisibility());

        // Opening a card closes the open one.
        longFollowed.binding.insightHeader.performClick();
        Ui.waitUntil("the long-followed card open", () -> rows(card(cards, 1)).size() == 4);
        // card() is null while the list rebinds, and rows() returns empty for null, so the
        // non-null check stops an unbound holder from passing as a closed card.
        Ui.waitUntil("the unfollowed card closed", () -> rows(card(cards, 0)).isEmpty() && card(cards, 0) != null);
        assertEquals(View.GONE, card(cards, 0).binding.expandContent.getVisibility());
        // Most recent first: gina (March), carla and fede (February), ben (January).
        assertEquals(Arrays.asList("gina", "carla", "fede", "ben"), rows(card(cards, 1)));
        // The chips reorder the open card's rows without closing it.
        view.findViewById(R.id.chipOldest).performClick();
        Ui.waitUntil("oldest first", () -> rows(card(cards, 1)).indexOf("ben") == 0);
        assertEquals(Arrays.asList("ben", "carla", "fede", "gina"), rows(card(cards, 1)));
        view.findViewById(R.id.chipRecent).performClick();
        Ui.waitUntil("recent first again", () -> rows(card(cards, 1)).indexOf("gina") == 0);

        // findViewHolderForAdapterPosition returns null for positions not laid out, so the third
        // card is scrolled in before it is used.
        cards.scrollToPosition(2);
        Ui.waitUntil("the liked card", () -> card(cards, 2) != null);
        card(cards, 2).binding.insightHeader.performClick();
        Ui.waitUntil("the liked card open", () -> rows(card(cards, 2)).size() == 1);
        LinearLayout zoe = (LinearLayout) card(cards, 2).binding.expandList.getChildAt(0);
        assertEquals("zoe", ((TextView) zoe.getChildAt(0)).getText().toString());
        assertEquals("1 like", ((TextView) zoe.getChildAt(1)).getText().toString());
        zoe.performClick();
        // The profile tap leaves its intent on the application's started-activity queue.
        Intent profile = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertTrue(profile.getDataString(), profile.getDataString().endsWith("/zoe/"));

        view.findViewById(R.id.btnSectionInfo).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void insightsCapALongListAndNameEmptyAndMissingData() {
        // Fifty-five unfollows with distinct timestamps, FEB + i, make a list longer than the card
        // shows.
        StringBuilder many = new StringBuilder();
        for (int i = 0; i < 55; i++) {
            many.append(i == 0 ? "" : ",").append("{\"title\":\"gone").append(i)
                    .append("\",\"string_list_data\":[{\"href\":\"https://example.com/_u/gone").append(i).append("\",\"timestamp\":").append(ExportFixture.FEB + i).append("}]}");
        }
        analyze(ExportFixture.standard().put(ExportFixture.CONN + "recently_unfollowed_profiles.json",
                "{\"relationships_unfollowed_users\":[" + many + "]}"));
        View view = openFromHome(R.id.rowInsights).requireView();
        RecyclerView cards = view.findViewById(R.id.contentGroup);
        Ui.waitUntil("the insight cards", () -> card(cards, 0) != null);
        LinearLayout list = card(cards, 0).binding.expandList;
        // That is 50 name rows plus one overflow line: 55 - 50 leaves "and 5 more".
        assertEquals(51, list.getChildCount());
        assertEquals("and 5 more", ((TextView) list.getChildAt(50)).getText().toString());

        // An analysis without unfollows, old follows or likes: every card is empty.
        long now = System.currentTimeMillis() / 1000;
        analyze(ExportFixture.standard()
                .remove(ExportFixture.CONN + "recently_unfollowed_profiles.json")
                .remove(ExportFixture.ACTIVITY + "likes/liked_posts.json")
                .put(ExportFixture.FOLLOWING_PATH, "{\"relationships_following\":[{\"title\":\"ben\",\"string_list_data\":[{\"timestamp\":" + now + "}]}]}"));
        View empty = openFromHome(R.id.rowInsights).requireView();
        Ui.waitUntil("the empty text", () -> empty.findViewById(R.id.emptyState).getVisibility() == View.VISIBLE);
        assertText(empty, R.id.emptyState, context.getString(R.string.insights_empty_all));

        // No analysis at all.
        assertTrue(new File(AnalysisRepository.cache.getInstance(context).getAnalysisDir(), "meta.json").delete());
        View none = openFromHome(R.id.rowInsights).requireView();
        Ui.waitUntil("the no-data text", () -> none.findViewById(R.id.emptyState).getVisibility() == View.VISIBLE);
        assertText(none, R.id.emptyState, context.getString(R.string.insights_no_data));
        assertText(none, R.id.headerSummary, context.getString(R.string.insights_summary_none));
    }

    @Test
    public void numbersShowTheStoredAnalysis() {
        ExportFixture.analyzeStandard(context);
        AnalysisResult meta = AnalysisRepository.cache.getInstance(context).loadMeta();
        View view = openFromHome(R.id.rowNumbers).requireView();
        Ui.waitUntil("the numbers", () -> view.findViewById(R.id.contentGroup).getVisibility() == View.VISIBLE);

        // Default locale on both sides, so the expected text matches however the host formats
        // dates.
        assertText(view, R.id.tvAnalysisDate, "Analysed on " + format("dd/MM/yyyy HH:mm", meta.getAnalysisDate()));
        // SIGNUP is in seconds and Date takes milliseconds.
        assertText(view, R.id.tvSignupDate, "Joined on " + format("dd/MM/yyyy", ExportFixture.SIGNUP * 1000));
        // Allows both "1 month" and "N months", or no month part at all.
        assertTrue(text(view, R.id.tvAccountAge).matches("\\d+ years( and \\d+ months?)?"));
        assertText(view, R.id.tvLikes, String.valueOf(ExportFixture.LIKES));
        assertText(view, R.id.tvComments, String.valueOf(ExportFixture.COMMENTS));
        assertText(view, R.id.tvStories, String.valueOf(ExportFixture.STORIES));
        // Followers by month: 2 in January, 1 in February, 2 in March.
        assertText(view, R.id.tvBestMonth, "+2 followers in " + MotionUtils.formatMonthKey("2023-03"));
        // ben is the account followed first (January).
        assertTrue(text(view, R.id.tvLongestFollowed).startsWith("@ben, for "));
        assertText(view, R.id.tvAnalysesCount, "1 analysis run");

        view.findViewById(R.id.rowLongestFollowed).performClick();
        Intent profile = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertTrue(profile.getDataString(), profile.getDataString().endsWith("/ben/"));
        view.findViewById(R.id.btnSectionInfo).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void numbersAndEvolutionWithoutAnAnalysisShowTheEmptyState() {
        View numbers = openFromHome(R.id.rowNumbers).requireView();
        Ui.waitUntil("the numbers empty state", () -> numbers.findViewById(R.id.emptyState).getVisibility() == View.VISIBLE);
        assertText(numbers, R.id.emptyState, context.getString(R.string.numbers_no_data));
        assertEquals(View.GONE, numbers.findViewById(R.id.contentGroup).getVisibility());

        View evolution = openFromHome(R.id.rowEvolution).requireView();
        Ui.waitUntil("the evolution empty state", () -> evolution.findViewById(R.id.emptyState).getVisibility() == View.VISIBLE);
        assertText(evolution, R.id.emptyState, context.getString(R.string.evolution_no_data));
        assertEquals(View.GONE, evolution.findViewById(R.id.contentGroup).getVisibility());
    }

    @Test
    public void evolutionChartsEvolutionJson() throws Exception {
        ExportFixture.analyzeStandard(context);
        File file = new File(AnalysisRepository.cache.getInstance(context).getAnalysisDir(), "evolution.json");
        EvolutionData stored = new Gson().fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), EvolutionData.class);
        View view = openFromHome(R.id.rowEvolution).requireView();
        Ui.waitUntil("the evolution", () -> view.findViewById(R.id.contentGroup).getVisibility() == View.VISIBLE);

        EvolutionChartView chart = view.findViewById(R.id.evolutionChart);
        // The chart draws exactly the points stored in evolution.json, in order.
        assertEquals(stored.getPoints(), chart.points);
        // One point a month: cumulative followers 2, 3, 5 and following 1, 3, 4.
        List<String> points = new ArrayList<>();
        for (Object p : chart.points) {
            EvolutionPoint point = (EvolutionPoint) p;
            points.add(point.getMonthKey() + " " + point.getFollowersCount() + "/" + point.getFollowingCount());
        }
        assertEquals(Arrays.asList("2023-01 2/1", "2023-02 3/3", "2023-03 5/4"), points);
        assertEquals(ExportFixture.SIGNUP * 1000, chart.startTimestamp);
        // createBitmap rejects a zero width or height, and the view may not be measured here, so
        // each side is at least 1.
        chart.draw(new Canvas(Bitmap.createBitmap(Math.max(chart.getWidth(), 1), Math.max(chart.getHeight(), 1), Bitmap.Config.ARGB_8888)));
        assertText(view, R.id.tvFollowersToday, String.valueOf(ExportFixture.FOLLOWERS.size()));
        assertText(view, R.id.tvStartDate, "Since " + format("dd/MM/yyyy", ExportFixture.SIGNUP * 1000) + ", when you joined");
        // 2 mutual of 5 followers is 40.0, formatted in the default locale to match the screen's
        // decimal separator.
        assertText(view, R.id.tvReciprocityPercent, String.format("%.1f", 40f) + "%");
        assertText(view, R.id.tvReciprocitySubtitle, "2 of your 5 followers are mutual");
        assertText(view, R.id.tvBestGrowth, "+2 followers in " + MotionUtils.formatMonthKey("2023-03"));
        assertTrue(text(view, R.id.tvAnalysisDate).startsWith("Analysed on "));
        view.findViewById(R.id.btnSectionInfo).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutASignupDateNumbersSayUnknownAndEvolutionStartsAtTheOldestFollow() {
        analyze(ExportFixture.standard().remove(ExportFixture.LOGIN + "signup_details.json"));
        View numbers = openFromHome(R.id.rowNumbers).requireView();
        Ui.waitUntil("the numbers", () -> numbers.findViewById(R.id.contentGroup).getVisibility() == View.VISIBLE);
        assertText(numbers, R.id.tvSignupDate, context.getString(R.string.numbers_signup_unknown));
        assertText(numbers, R.id.tvAccountAge, context.getString(R.string.numbers_account_age_unknown));

        View evolution = openFromHome(R.id.rowEvolution).requireView();
        Ui.waitUntil("the evolution", () -> evolution.findViewById(R.id.contentGroup).getVisibility() == View.VISIBLE);
        // Without a signup date the start falls back to the January follow, the oldest in the
        // export.
        assertText(evolution, R.id.tvStartDate, "Since about " + format("dd/MM/yyyy", ExportFixture.JAN * 1000) + " (your oldest follow date)");
    }

    /** Starts the app on home (each call a fresh start) and taps one of its rows. */
    private Fragment openFromHome(int rowId) {
        // Onboarding is skipped first, or the start would show it instead of home.
        skipOnboarding();
        launch().requireView().findViewById(rowId).performClick();
        return shown();
    }

    /** Runs the real engine on this export, as ExportFixture.analyzeStandard does on the standard one. */
    private void analyze(ExportFixture export) {
        try {
            // Checked exceptions are rethrown unchecked so callers need not declare them.
            AnalysisRepository.cache.getInstance(context).analyze(export.writeZip(context, "export.zip"),
                    new DispatchLambda(new AnalysisViewModel((Application) context), 0, new Ref.LongRef()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static InsightViewHolder card(RecyclerView cards, int position) {
        return (InsightViewHolder) cards.findViewHolderForAdapterPosition(position);
    }

    /** The usernames an insight card lists. */
    private static List<String> rows(InsightViewHolder card) {
        List<String> names = new ArrayList<>();
        if (card == null) {
            return names; // not laid out again yet
        }
        LinearLayout list = card.binding.expandList;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only name rows are LinearLayouts; the "and N more" line is a plain TextView and is
            // left out.
            if (list.getChildAt(i) instanceof LinearLayout) {
                names.add(((TextView) ((LinearLayout) list.getChildAt(i)).getChildAt(0)).getText().toString());
            }
        }
        return names;
    }

    private static String format(String pattern, long millis) {
        // Same pattern and default locale as the screens use for their dates.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    private static void assertText(View root, int id, String expected) {
        assertEquals(expected, text(root, id));
    }
}
