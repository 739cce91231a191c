package com.zentevo.analytics;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.UnfollowQueue;

import com.zentevo.analytics.data.model.InstagramUser;
import com.zentevo.analytics.testing.AppTest;
import com.zentevo.analytics.testing.StandInServer;
import com.zentevo.analytics.testing.ExportFixture;
import com.zentevo.analytics.testing.Ui;
import com.zentevo.analytics.ui.home.HomeFragment;
import com.zentevo.analytics.ui.results.ResultsFragment;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.zentevo.analytics.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The results screen, reached from home's previous-analysis card after a stored analysis. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest extends AppTest {

    /**
     * Looked up again after each Back, since the results screen shown then is found anew rather
     * than assumed to be the old fragment.
     */
    private ResultsFragment results;

    @Rule
    public StandInServer server = new StandInServer();

    @Test
    public void tabsShowTheThreeListsWithTheirCounts() {
        // Fixture counts: 5 followers, 4 following, 2 mutuals, 3 not followed back; the first tab
        // lists the 2 accounts not following back.
        open();
        assertEquals(ExportFixture.NOT_FOLLOWING_BACK, rows());
        assertEquals("2 users", text(results.requireView(), R.id.tvListCount));
        assertEquals("5", text(results.requireView(), R.id.tvStatFollowers));
        assertEquals("4", text(results.requireView(), R.id.tvStatFollowing));
        assertEquals("2", text(results.requireView(), R.id.tvStatMutuals));
        assertEquals("3", text(results.requireView(), R.id.tvStatNotFollowed));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.btnProtect).getVisibility());

        click(R.id.tabFollowers);
        View tab = results.requireView().findViewById(R.id.tabFollowers);
        // A left edge above zero keeps the pill check from passing just because both values stay
        // at 0.
        assertTrue(tab.getLeft() > 0);
        assertEquals("the pill moves under the tab", tab.getLeft(), results.requireView().findViewById(R.id.viewTabPill).getTranslationX(), 0.5f);
        assertEquals(ExportFixture.NOT_FOLLOWED_BACK, rows());
        assertEquals("3 users", text(results.requireView(), R.id.tvListCount));
        // The protect button is hidden on the followers tab, while it shows on the first tab.
        assertEquals(View.GONE, row(0).findViewById(R.id.btnProtect).getVisibility());

        click(R.id.tabFollowing);
        assertEquals(ExportFixture.MUTUALS, rows());
        // On the mutuals tab the subtitle still counts against all 5 followers.
        assertEquals("of 5 followers", text(results.requireView(), R.id.tvHeroSubtitle));
    }

    @Test
    public void sortOrdersAndCaseInsensitiveSearch() {
        open();
        menu("Newest first");
        awaitRows("gina", "fede");
        menu("Sort A–Z");
        awaitRows("fede", "gina");
        // Picking Newest first again after A–Z checks that re-picking a sort reapplies it instead
        // of keeping the last order.
        menu("Newest first");
        awaitRows("gina", "fede");
        menu("Oldest first");
        awaitRows("fede", "gina");

        click(R.id.btnSearchToggle);
        EditText search = results.requireView().findViewById(R.id.inputSearch);
        assertTrue("the field takes focus once the bar is open", search.hasFocus());
        assertTrue(shadowOf(context.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        search.setText("GI");
        settle();
        assertEquals(Arrays.asList("gina"), rows());
        // Closing the bar must clear the query and restore the full list.
        click(R.id.btnSearchToggle);
        assertEquals("", search.getText().toString());
        assertEquals(ExportFixture.NOT_FOLLOWING_BACK, rows());

        // A query left in the field while leaving for the queue screen must not filter the list on
        // return.
        click(R.id.btnSearchToggle);
        search.setText("GI");
        settle();
        click(R.id.fabMain);
        click(R.id.fabQueue);
        activity.getOnBackPressedDispatcher().onBackPressed();
        results = (ResultsFragment) shown();
        settle();
        assertEquals("back from the queue, no hidden search filters the list", ExportFixture.NOT_FOLLOWING_BACK, rows());
    }

    @Test
    public void rowActionsExpandProtectQueueAndOpenTheProfile() {
        open();
        row(0).findViewById(R.id.userRow).performClick();
        settle();
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.expandRow).getVisibility());
        row(1).findViewById(R.id.userRow).performClick();
        settle();
        // Opening a second row collapses the first.
        assertEquals("one row open at a time", View.GONE, row(0).findViewById(R.id.expandRow).getVisibility());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.expandRow).getVisibility());

        row(0).findViewById(R.id.btnAddQueue).performClick();
        settle();
        assertEquals(Arrays.asList("fede"), queue().getQueue());
        assertEquals("In queue", ((TextView) row(0).findViewById(R.id.btnAddQueue)).getText().toString());

        row(1).findViewById(R.id.btnProtect).performClick();
        settle();
        assertTrue(queue().getProtectedUsernames().contains("gina"));
        assertEquals("Protected", ((TextView) row(1).findViewById(R.id.btnProtect)).getText().toString());
        // Protecting a user hides the queue button, so a protected account cannot be queued from
        // its row.
        assertEquals("a protected user has no queue button", View.GONE, row(1).findViewById(R.id.btnAddQueue).getVisibility());

        row(1).findViewById(R.id.btnViewProfile).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().endsWith("/gina/"));
    }

    @Test
    public void nominateUnlocksAfterTheCountdownAndReportsAnUnreachableServer() {
        server.unreachable();
        open();
        row(0).findViewById(R.id.btnNominateFamous).performClick();
        // settle(0) only runs due work without advancing the clock, so the countdown has not run
        // when the button is checked.
        settle(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button confirm = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertFalse(confirm.isEnabled());
        // Five seconds of looper time ends the countdown that keeps the confirm button disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(confirm.isEnabled());
        assertEquals("Nominate", confirm.getText().toString());
        confirm.performClick();
        Ui.waitUntil("the nomination's answer", () -> Ui.snackbarText(activity) != null);
        assertEquals("The nomination could not be sent. Try again later.", Ui.snackbarText(activity));
        // A failed send must leave the user out of the nominated set.
        assertFalse(queue().getNominatedUsernames().contains("fede"));
    }

    @Test
    public void exportWritesTheVisibleListAsTextOrCsv() throws Exception {
        open();
        menu("Export list");
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.rowFormatTxt).performClick();
        settle();
        // Text export is a title line with list name and count, a blank line, then one username
        // per line.
        assertEquals("ZenteVo Analytics — Not following back (2)\n\nfede\ngina\n", sharedFile("text/plain"));

        menu("Export list");
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.rowFormatCsv).performClick();
        settle();
        String[] csv = sharedFile("text/csv").split("\n");
        assertEquals("username,profile_url,followed_since", csv[0]);
        // Each row is username, profile URL, follow date; only its start and end are pinned.
        assertTrue(csv[1], csv[1].startsWith("fede,") && csv[1].endsWith("/fede/,2023-02-15"));
        assertTrue(csv[2], csv[2].startsWith("gina,") && csv[2].endsWith("/gina/,2023-03-15"));
        assertEquals(3, csv.length);

        ((EditText) results.requireView().findViewById(R.id.inputSearch)).setText("nobody");
        settle();
        menu("Export list");
        assertEquals("This list is empty", Ui.snackbarText(activity));
    }

    @Test
    public void addAllToQueueOffersFamousAccountsForReviewFirst() {
        // Cached famous names are newline-separated; zoe is not on the visible list, so only gina
        // is offered for review.
        context.getSharedPreferences("famous_accounts_cache", 0).edit().putString("cached_usernames", "zoe\ngina").commit();
        open();
        // fede is queued first, leaving only gina for the add-all below.
        row(0).findViewById(R.id.btnAddQueue).performClick();
        menu("Add all to queue");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("@gina", list.getAdapter().getItem(0).toString());
        assertEquals("Deselect all", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        // Items start checked, as the Deselect all button implies; this click unchecks gina.
        list.performItemClick(null, 0, 0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("an unchecked famous account stays out", Arrays.asList("fede"), queue().getQueue());
        assertEquals("No new users to add to the queue", Ui.snackbarText(activity));
    }

    @Test
    public void addAllToQueueSkipsBlankProtectedAndQueuedNames() {
        open();
        // Starting state: ben already queued, gina protected.
        queue().enqueue("ben");
        queue().toggleProtected("gina");
        // Blank, protected, already queued and repeated names are skipped: of six entries only
        // fede and zoe are new, and they follow ben in the queue.
        results.addAllToQueue(users("fede", "", "gina", "ben", "fede", "zoe"));
        settle();
        assertEquals(Arrays.asList("ben", "fede", "zoe"), queue().getQueue());
        assertEquals("2 users added to the queue", Ui.snackbarText(activity));
        // Both names are filtered out, so nothing is added and the no-new-users message shows.
        results.addAllToQueue(users("gina", "ben"));
        settle();
        assertEquals("No new users to add to the queue", Ui.snackbarText(activity));
    }

    @Test
    public void shareCardIsRenderedUnderTheCacheAndPreviewed() {
        open();
        menu("Share card");
        Dialog preview = ShadowDialog.getLatestDialog();
        preview.findViewById(R.id.btnGenerateCard).performClick();
        File dir = new File(context.getCacheDir(), "share_cards");
        // The card is written to share_cards/stats_card.png under the cache directory; the preview
        // shows once generation ends.
        Ui.waitUntil("the card file", () -> new File(dir, "stats_card.png").length() > 0);
        Ui.waitUntil("the card preview", () -> preview.findViewById(R.id.ivCardPreview).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, preview.findViewById(R.id.layoutGenerating).getVisibility());
    }

    @Test
    public void fabMenuOpensEachDestinationAndTheTooltipShowsOnce() {
        open();
        PopupWindow tooltip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("first visit shows the FAB tooltip", tooltip);
        assertTrue(tooltip.isShowing());
        // Dismissing the tooltip records it as seen, so later visits skip it.
        tooltip.dismiss();
        assertTrue(prefs().getBoolean("tooltip_seen_results_fab", false));

        // Switching tabs before the loop shows that returning from a destination puts the screen
        // back on the first tab.
        click(R.id.tabFollowing);
        int[] items = {R.id.fabActivity, R.id.fabInsights, R.id.fabNetwork, R.id.fabQueue, R.id.fabCompare, R.id.fabExtras, R.id.fabSecurity, R.id.fabPrivacy};
        // destinations[i] is where items[i] must lead; both arrays must keep the same length and
        // order.
        int[] destinations = {R.id.activityFragment, R.id.insightsFragment, R.id.networkGraphFragment, R.id.queueFragment,
                R.id.comparisonFragment, R.id.extrasFragment, R.id.securityFragment, R.id.privacyFragment};
        for (int i = 0; i < items.length; i++) {
            click(R.id.fabMain);
            click(items[i]);
            assertEquals(destinations[i], NavHostFragment.findNavController(results).getCurrentDestination().getId());
            activity.getOnBackPressedDispatcher().onBackPressed();
            results = (ResultsFragment) shown();
            settle();
            assertEquals(R.id.resultsFragment, NavHostFragment.findNavController(results).getCurrentDestination().getId());
        }
        // The latest popup still being the first one means no new tooltip was made.
        assertSame("no second tooltip on later visits", tooltip, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals("back on the first tab", ExportFixture.NOT_FOLLOWING_BACK, rows());
        click(R.id.tabFollowing);
        assertEquals(ExportFixture.MUTUALS, rows());
    }

    @Test
    public void overflowImportRunsANewAnalysisOfThePickedZip() {
        open();
        Uri zip = ExportFixture.standard().writeZip(context, "again.zip");
        menu("Import a new export");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shown();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Other activities may be started before the picker, so started intents are skipped until
        // the document-open one.
        while (!Intent.ACTION_OPEN_DOCUMENT.equals(pick.getAction())) {
            pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        }
        // Hands the fixture ZIP back as if the user picked it, starting a second analysis.
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(zip));
        // the analysis screen moves on to the results shortly after its success haptic
        Ui.waitUntil("the new results", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // open() stored one analysis, so a count of 2 means the import finished; the 20 ms
            // steps let its delayed move to the results run.
            return prefs().getInt("total_analyses_count", 0) == 2 && shown() instanceof ResultsFragment;
        });
        activity.getOnBackPressedDispatcher().onBackPressed();
        // One Back must reach home, so the earlier results screen must not be left below the new
        // one.
        assertTrue("one Back from the new results reaches home", shown() instanceof HomeFragment);
    }

    // ---- helpers ----

    private void open() {
        // Stores one analysis of the standard fixture, then enters results as a user would: skip
        // onboarding, open home, tap the previous-analysis card.
        ExportFixture.analyzeStandard(context);
        skipOnboarding();
        launch().requireView().findViewById(R.id.cardPrevious).performClick();
        results = (ResultsFragment) shown();
        // Rows may bind after the screen shows, so wait until at least one is there before tests
        // read them.
        Ui.waitUntil("the rows", () -> !rows().isEmpty());
        settle();
    }

    private UnfollowQueue queue() {
        return UnfollowQueue.Companion.getInstance(context);
    }

    private static List<InstagramUser> users(String... names) {
        List<InstagramUser> list = new ArrayList<>();
        // A follow time of 0 is enough, as addAllToQueue is checked on names only.
        for (String name : names) list.add(new InstagramUser(name, 0L));
        return list;
    }

    private void click(int id) {
        results.requireView().findViewById(id).performClick();
        settle();
    }

    /** Opens the overflow menu and picks the item with this title. */
    private void menu(String title) {
        click(R.id.btnOverflow);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's list sits somewhere inside its content view, so it is found by type.
        ListView list = find(popup.getContentView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((MenuItem) list.getAdapter().getItem(i)).getTitle().toString())) {
                list.performItemClick(null, i, i);
                settle();
                return;
            }
        }
        // Fails instead of passing silently when the title is mistyped or the item is absent.
        fail("no menu item " + title);
    }

    /** The file the last share intent of this MIME type hands on, read through its Uri. */
    private String sharedFile(String type) throws Exception {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(type, send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The shared Uri's last path segment is taken as the file name inside cache/exports.
        File file = new File(new File(context.getCacheDir(), "exports"), uri.getLastPathSegment());
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private View row(int index) {
        // Forces a layout first so the children read below exist.
        rows();
        RecyclerView list = results.requireView().findViewById(R.id.recyclerUsers);
        // The offset of one skips the first child, which rows() drops for lacking a username view;
        // index 0 is the first user.
        return list.getChildAt(index + 1);
    }

    /** Usernames of the rows the list shows, top to bottom. */
    private List<String> rows() {
        RecyclerView list = results.requireView().findViewById(R.id.recyclerUsers);
        // RecyclerView makes its children during layout, so the list is measured and laid out at a
        // fixed 1080x4000 px, tall enough for every fixture row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.username);
            // Children without a username view are not user rows and are left out.
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, the view itself included; returns the first match or null if none.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs queued and delayed main-thread work (animations, posted tasks) and the IO work it waits for. */
    private void settle() {
        settle(700);
    }

    private void settle(long millis) {
        // Runs what is already due before any time passes.
        shadowOf(Looper.getMainLooper()).idle();
        // Each 100 ms of looper time follows a 10 ms real sleep so background IO can post its
        // results; settle(700) is seven such steps.
        for (long t = 0; t < millis; t += 100) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private void awaitRows(String... expected) {
        List<String> want = Arrays.asList(expected);
        long end = System.currentTimeMillis() + 5000;
        while (!rows().equals(want) && System.currentTimeMillis() < end) settle(100);
        assertEquals(want, rows());
    }
}
