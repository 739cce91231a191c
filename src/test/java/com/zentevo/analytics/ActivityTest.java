package com.zentevo.analytics;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.analysis.AnalysisRepository;
import app.ui.MotionUtils;

import com.zentevo.analytics.data.model.ActivityData;
import com.zentevo.analytics.testing.AppTest;
import com.zentevo.analytics.testing.ExportFixture;
import com.zentevo.analytics.testing.FabNav;
import com.zentevo.analytics.testing.Ui;
import com.zentevo.analytics.ui.activity.ActivityFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Activity: activity.json as the engine writes it, from Results' FAB, and its share card. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTest extends AppTest {

    @Test
    public void showsActivityJsonAndWritesTheShareCard() {
        // The standard analysis writes activity.json, which is read back as the source of the
        // expected values.
        ExportFixture.analyzeStandard(context);
        ActivityData data = AnalysisRepository.cache.getInstance(context).loadActivity();
        // Checks the parsed file before the screen is opened, so a data fault is not reported as a
        // screen fault.
        assertEquals(ExportFixture.LIKES, data.getLikesGiven());
        skipOnboarding();
        ActivityFragment screen = (ActivityFragment) FabNav.open(this, R.id.fabActivity);
        View view = screen.requireView();
        // Loading runs off the main thread; the content container turns visible once the data is
        // bound.
        Ui.waitUntil("the activity data", () -> view.findViewById(R.id.contentContainer).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, view.findViewById(R.id.emptyState).getVisibility());
        // The screen must show each number in MotionUtils' number format.
        assertText(view, R.id.likesGivenValue, MotionUtils.formatNumber(data.getLikesGiven()));
        assertText(view, R.id.commentsMadeValue, MotionUtils.formatNumber(data.getCommentsMade()));
        assertText(view, R.id.postsCreatedValue, MotionUtils.formatNumber(data.getPostsCreated()));
        assertText(view, R.id.storiesCreatedValue, MotionUtils.formatNumber(data.getStoriesCreated()));
        LinearLayout hashtags = view.findViewById(R.id.hashtagsList);
        // One row for each hashtag and each liked account, with the top entry in the first row.
        assertEquals(data.getTopHashtags().size(), hashtags.getChildCount());
        // Hashtags carry a '#' prefix and accounts an '@' prefix.
        assertText(hashtags.getChildAt(0), R.id.tvBarLabel, "#" + ExportFixture.TOP_HASHTAG);
        LinearLayout liked = view.findViewById(R.id.likedAccountsList);
        assertEquals(data.getTopLikedAccounts().size(), liked.getChildCount());
        assertText(liked.getChildAt(0), R.id.tvBarLabel, "@" + ExportFixture.TOP_LIKED_ACCOUNT);
        assertEquals(View.VISIBLE, view.findViewById(R.id.audienceCard).getVisibility());
        assertText(view, R.id.followersValue, MotionUtils.formatNumber(data.getAudience().getFollowers()));
        assertEquals(View.VISIBLE, view.findViewById(R.id.performanceCard).getVisibility());
        assertText(view, R.id.reachValue, MotionUtils.formatNumber(data.getAudience().getReachAccounts()));
        assertText(view, R.id.impressionsValue, MotionUtils.formatNumber(data.getAudience().getImpressions()));

        // A liked account's row opens that profile.
        liked.getChildAt(0).performClick();
        // The profile intent is read from the application's shadow, where it was started.
        Intent profile = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("https://www.instagram.com/" + ExportFixture.TOP_LIKED_ACCOUNT + "/", profile.getDataString());

        // The share card is rendered to a file and previewed.
        File card = new File(context.getCacheDir(), "share_cards/stats_card.png");
        // The share card is started from btnUnlikePosts.
        view.findViewById(R.id.btnUnlikePosts).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        // Rendering runs in the background. The generating layout hides once the card is ready.
        Ui.waitUntil("the share card", () -> preview.findViewById(R.id.layoutGenerating).getVisibility() == View.GONE);
        assertTrue(card.length() > 0);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.ivCardPreview).getVisibility());
    }

    @Test
    public void noActivityDataShowsTheEmptyStateAndInfoStillOpens() {
        ExportFixture.analyzeStandard(context);
        // Only activity.json is deleted, so the empty state follows from that file alone.
        assertTrue(new File(AnalysisRepository.cache.getInstance(context).getAnalysisDir(), "activity.json").delete());
        skipOnboarding();
        View view = FabNav.open(this, R.id.fabActivity).requireView();
        Ui.waitUntil("the empty state", () -> view.findViewById(R.id.emptyState).getVisibility() == View.VISIBLE);
        // The empty state and the content are never shown together.
        assertEquals(View.GONE, view.findViewById(R.id.contentContainer).getVisibility());

        // The info button explains the screen.
        view.findViewById(R.id.btnSectionInfo).performClick();
        shown();
        assertNotNull(Ui.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "About your activity"));
    }

    private static void assertText(View parent, int id, String expected) {
        assertEquals(expected, ((TextView) parent.findViewById(id)).getText().toString());
    }
}
