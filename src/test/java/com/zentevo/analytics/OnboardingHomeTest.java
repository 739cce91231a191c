package com.zentevo.analytics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.zentevo.analytics.testing.AppTest;
import com.zentevo.analytics.testing.ExportFixture;
import com.zentevo.analytics.testing.Ui;
import com.zentevo.analytics.ui.about.AboutFragment;
import com.zentevo.analytics.ui.analysis.AnalysisFragment;
import com.zentevo.analytics.ui.comparison.ComparisonFragment;
import com.zentevo.analytics.ui.evolution.EvolutionFragment;
import com.zentevo.analytics.ui.home.HomeFragment;
import com.zentevo.analytics.ui.insights.InsightsFragment;
import com.zentevo.analytics.ui.numbers.NumbersFragment;
import com.zentevo.analytics.ui.onboarding.OnboardingFragment;
import com.zentevo.analytics.ui.queue.UnfollowQueueFragment;
import com.zentevo.analytics.ui.results.ResultsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.zentevo.analytics.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first screens: onboarding, then home with its card, rows, gates, survey card and banners. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingHomeTest extends AppTest {

    /**
     * Two Next clicks reach the last of three slides, where the button reads "Get started". Back
     * then steps one slide back instead of leaving onboarding. Finishing stores the seen flag and
     * a consent time, and a fresh launch goes straight to home.
     */
    @Test
    public void nextThroughTheSlidesFinishesOnboardingAndTheNextStartGoesHome() {
        OnboardingFragment onboarding = (OnboardingFragment) launch();
        View view = onboarding.requireView();
        ViewPager2 pager = view.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(3, ((ViewGroup) view.findViewById(R.id.dotsLayout)).getChildCount());
        view.findViewById(R.id.btnNext).performClick();
        view.findViewById(R.id.btnNext).performClick();
        shown();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Get started", ((TextView) view.findViewById(R.id.btnNext)).getText().toString());
        // On slide 2, back moves the pager to slide 1 rather than closing the screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        // Return to the last slide so the next click is "Get started" again.
        pager.setCurrentItem(2);
        view.findViewById(R.id.btnNext).performClick();

        assertTrue(shown() instanceof HomeFragment);
        assertTrue(prefs().getBoolean("has_seen_onboarding", false));
        // The default read is 0, so any stored consent time passes.
        assertTrue(prefs().getLong("terms_accepted_timestamp", 0L) > 0L);
        assertTrue(launch() instanceof HomeFragment);
    }

    /**
     * An existing consent time of 1234 must survive Skip unchanged. The consent text holds two
     * clickable spans, and the first opens about_terms_url in a browser.
     */
    @Test
    public void skipKeepsTheFirstConsentTimeAndTheConsentLinksOpenTheBrowser() {
        // Stored before launch, so the final check proves Skip does not overwrite an earlier
        // consent.
        prefs().edit().putLong("terms_accepted_timestamp", 1234L).apply();
        View view = launch().requireView();
        TextView consent = view.findViewById(R.id.tvTermsConsent);
        android.text.style.ClickableSpan[] links = ((android.text.Spanned) consent.getText())
                .getSpans(0, consent.getText().length(), android.text.style.ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(consent);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(context.getString(R.string.about_terms_url), browser.getDataString());

        view.findViewById(R.id.btnSkip).performClick();
        assertTrue(shown() instanceof HomeFragment);
        assertEquals(1234L, prefs().getLong("terms_accepted_timestamp", 0L));
    }

    /**
     * With no stored analysis, home shows the hero and the "Import data export" button, and hides
     * the previous section, the survey card and Compare. A picked zip then opens the analysis with
     * its URI.
     */
    @Test
    public void homeWithoutAnalysisShowsTheEmptyStateAndImportOpensThePickerThenTheAnalysis() throws Exception {
        skipOnboarding();
        // Five opens is past the survey threshold, so the survey card is hidden here only because
        // no result exists.
        prefs().edit().putInt("app_open_count", 5).apply();
        View view = launch().requireView();
        // Home fills in its state after launch, so this polls instead of asserting at once.
        Ui.waitUntil("the empty state", () -> view.findViewById(R.id.hero).getVisibility() == View.VISIBLE
                && ((TextView) view.findViewById(R.id.btnImport)).getText().toString().equals("Import data export"));
        assertEquals(View.GONE, view.findViewById(R.id.previousSection).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.surveyCard).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.btnCompare).getVisibility());

        view.findViewById(R.id.tvHowToExport).performClick();
        shown();
        Dialog howTo = ShadowDialog.getLatestDialog();
        assertTrue(howTo.isShowing());
        howTo.findViewById(R.id.btnDirectLink).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        howTo.dismiss();

        view.findViewById(R.id.btnImport).performClick();
        Intent picker = startedPicker();
        assertNotNull("the zip picker is started", picker);
        Uri zip = ExportFixture.standard().writeZip(context, "picked.zip");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(zip));
        Fragment next = shown();
        assertTrue(next instanceof AnalysisFragment);
        // The picked URI is passed on unchanged as the "zipUri" argument.
        assertEquals(zip.toString(), next.requireArguments().getString("zipUri"));
    }

    /**
     * Two stored analyses give home a previous result and a trend. The numbers come from the
     * fixture, with reciprocity at 40.0%.
     */
    @Test
    public void homeWithStoredAnalysesShowsTheirNumbersTrendAndOpensResults() throws Exception {
        // Both runs use the same export, so the trend is 0 followers and Compare is offered.
        ExportFixture.analyzeStandard(context);
        ExportFixture.analyzeStandard(context);
        com.zentevo.analytics.data.model.AnalysisResult stored =
                app.analysis.AnalysisRepository.Companion.getInstance(context).loadMeta();
        skipOnboarding();
        View view = launch().requireView();
        Ui.waitUntil("the stored numbers", () -> view.findViewById(R.id.previousSection).getVisibility() == View.VISIBLE
                && text(view, R.id.tvPrevFollowers).equals(String.valueOf(ExportFixture.FOLLOWERS.size())));
        assertEquals(String.valueOf(ExportFixture.NOT_FOLLOWING_BACK.size()), text(view, R.id.tvPrevNotFollowingBack));
        assertEquals("40.0%", text(view, R.id.tvPrevReciprocity));
        assertEquals(app.ui.MotionUtils.formatDateTime(stored.getAnalysisDate()), text(view, R.id.tvLastAnalysisDate));
        assertEquals("Import a new export", text(view, R.id.btnImport));
        assertEquals(View.GONE, view.findViewById(R.id.hero).getVisibility());
        assertEquals("0 followers since the last analysis", text(view, R.id.tvTrend));
        assertEquals(View.VISIBLE, view.findViewById(R.id.btnCompare).getVisibility());
        View chart = view.findViewById(R.id.trendChart);
        assertEquals(View.VISIBLE, chart.getVisibility());
        // Layout and a draw into a 400x120 bitmap make the chart run its drawing code. No pixels
        // are checked; the draw only has to complete.
        chart.layout(0, 0, 400, 120);
        chart.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(400, 120, android.graphics.Bitmap.Config.ARGB_8888)));

        view.findViewById(R.id.cardPrevious).performClick();
        assertTrue(shown() instanceof ResultsFragment);
    }

    @Test
    public void eachHomeRowOpensItsScreenAndTheQueueRowShowsTheQueueSize() throws Exception {
        ExportFixture.analyzeStandard(context);
        // Two queued names make the badge read "2".
        app.ui.UnfollowQueue.Companion.getInstance(context).enqueue("fede");
        app.ui.UnfollowQueue.Companion.getInstance(context).enqueue("gina");
        skipOnboarding();
        View view = launch().requireView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.tvQueueBadge).getVisibility());
        assertEquals("2", text(view, R.id.tvQueueBadge));
        assertRowOpens(R.id.rowQueue, UnfollowQueueFragment.class);
        assertRowOpens(R.id.rowInsights, InsightsFragment.class);
        assertRowOpens(R.id.rowNumbers, NumbersFragment.class);
        assertRowOpens(R.id.rowEvolution, EvolutionFragment.class);
        assertRowOpens(R.id.btnCompare, ComparisonFragment.class);
        assertRowOpens(R.id.btnSettings, AboutFragment.class);
    }

    /**
     * The survey card needs a stored result and a third app start. Dismissing it stores
     * survey_dismissed and hides it on later starts.
     */
    @Test
    public void surveyCardNeedsAResultAndThreeOpensAndGoesOnceDismissed() throws Exception {
        ExportFixture.analyzeStandard(context);
        skipOnboarding();
        // One open is already counted, so this launch is the second start and the next one the
        // third.
        prefs().edit().putInt("app_open_count", 1).apply();
        View second = launch().requireView();
        Ui.waitUntil("the second start's card", () -> second.findViewById(R.id.previousSection).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, second.findViewById(R.id.surveyCard).getVisibility());

        View third = launch().requireView();
        Ui.waitUntil("the survey card", () -> third.findViewById(R.id.surveyCard).getVisibility() == View.VISIBLE);
        third.findViewById(R.id.btnSurveyDismiss).performClick();
        assertTrue(prefs().getBoolean("survey_dismissed", false));
        Ui.waitUntil("the survey card gone", () -> third.findViewById(R.id.surveyCard).getVisibility() == View.GONE);

        View fourth = launch().requireView();
        Ui.waitUntil("the fourth start's card", () -> fourth.findViewById(R.id.previousSection).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fourth.findViewById(R.id.surveyCard).getVisibility());
    }

    /**
     * A feature set to false keeps home shown with the not-available snackbar. A feature with no
     * key at all opens normally.
     */
    @Test
    public void featureGateBlocksAScreenSwitchedOffAndLetsAMissingKeyThrough() throws Exception {
        ExportFixture.analyzeStandard(context);
        skipOnboarding();
        // Only "insights" is listed; numbers has no key and must still open.
        setRemoteConfig("{\"features\":{\"insights\":false}}");
        View view = launch().requireView();
        view.findViewById(R.id.rowInsights).performClick();
        assertTrue(shown() instanceof HomeFragment);
        assertTrue(Ui.snackbarText(activity).contains(context.getString(R.string.paywall_not_available_yet)));
        assertRowOpens(R.id.rowNumbers, NumbersFragment.class);
    }

    /**
     * A min_app_version above the app's own makes Import show the update dialog and start no
     * picker.
     */
    @Test
    public void importBelowTheRemoteMinimumVersionShowsTheUpdateDialogInsteadOfThePicker() {
        skipOnboarding();
        View view = launch().requireView();
        // Written after home is already up, so the version check must read the cache when Import
        // is tapped, not at start.
        setRemoteConfig("{\"min_app_version\":99}");
        view.findViewById(R.id.btnImport).performClick();
        shown();
        assertNull("no zip picker", startedPicker());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(context.getString(R.string.update_required_title), title.getText().toString());
    }

    /**
     * The maintenance text is shown verbatim. The update banner is built from latest_version_name
     * and opens home_update_url. An empty config hides both banners.
     */
    @Test
    public void remoteConfigShowsTheMaintenanceAndUpdateBanners() {
        skipOnboarding();
        setRemoteConfig("{\"maintenance_banner\":\"Back at 10:00\",\"latest_version_code\":5,\"latest_version_name\":\"2.0\"}");
        View view = launch().requireView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.tvMaintenanceBanner).getVisibility());
        assertEquals("Back at 10:00", text(view, R.id.tvMaintenanceBanner));
        assertEquals(View.VISIBLE, view.findViewById(R.id.tvUpdateBanner).getVisibility());
        assertEquals("Version 2.0 is available. Tap to update.", text(view, R.id.tvUpdateBanner));
        view.findViewById(R.id.tvUpdateBanner).performClick();
        assertEquals(context.getString(R.string.home_update_url), shadowOf(activity).getNextStartedActivity().getDataString());

        // "{}" holds neither key, so the next launch hides both banners.
        setRemoteConfig("{}");
        View plain = launch().requireView();
        assertEquals(View.GONE, plain.findViewById(R.id.tvMaintenanceBanner).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.tvUpdateBanner).getVisibility());
    }

    /**
     * Waits for home to settle into either state so the rows are bound, clicks one, checks the
     * screen type, then pops back. Each call therefore starts and ends on home and can be chained.
     */
    private void assertRowOpens(int rowId, Class<? extends Fragment> screen) throws Exception {
        HomeFragment home = (HomeFragment) shown();
        View view = home.requireView();
        Ui.waitUntil("the previous analysis", () -> view.findViewById(R.id.previousSection).getVisibility() == View.VISIBLE
                || view.findViewById(R.id.hero).getVisibility() == View.VISIBLE);
        view.findViewById(rowId).performClick();
        Fragment opened = shown();
        assertTrue("expected " + screen.getSimpleName() + " but got " + opened, screen.isInstance(opened));
        androidx.navigation.fragment.NavHostFragment.findNavController(opened).popBackStack();
        assertTrue(shown() instanceof HomeFragment);
    }

    /** The document picker started for a result, if any. */
    private Intent startedPicker() {
        // Drains every activity started for a result and skips anything that is not
        // ACTION_OPEN_DOCUMENT. Intents read here are consumed, so a second call does not see the
        // same picker. Returns null when none was started.
        org.robolectric.shadows.ShadowActivity.IntentForResult started;
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (Intent.ACTION_OPEN_DOCUMENT.equals(started.intent.getAction())) {
                return started.intent;
            }
        }
        return null;
    }

    private void setRemoteConfig(String json) {
        // commit() rather than apply(), so the config is written before the next launch or click
        // reads it.
        context.getSharedPreferences("remote_config_cache", Context.MODE_PRIVATE).edit()
                .putString("cached_json", json).commit();
    }

}
