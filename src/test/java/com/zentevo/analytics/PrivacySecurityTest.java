package com.zentevo.analytics;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zentevo.analytics.testing.AppTest;
import com.zentevo.analytics.testing.ExportFixture;
import com.zentevo.analytics.testing.FabNav;
import com.zentevo.analytics.testing.Ui;
import com.zentevo.analytics.ui.privacy.PrivacyFragment;
import com.zentevo.analytics.ui.results.ResultsFragment;
import com.zentevo.analytics.ui.security.SecurityFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import analysis.AnalysisViewModel;
import analysis.DispatchLambda;
import app.analysis.AnalysisRepository;
import kotlin.jvm.internal.Ref;

import static com.zentevo.analytics.testing.ExportFixture.*;
import static com.zentevo.analytics.testing.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The privacy and security screens, opened from the results screen's FAB menu after an analysis. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PrivacySecurityTest extends AppTest {

    /**
     * Each name is looked up under the LOGIN prefix. Removing all of them, together with
     * profile_changes.json, leaves the security timeline empty.
     */
    private static final String[] SECURITY_FILES = {"login_activity.json", "logout_activity.json",
            "password_change_activity.json", "profile_privacy_changes.json", "profile_status_changes.json", "signup_details.json"};
    /**
     * Paths from the export root; these are the privacy screen's sources.
     */
    private static final String[] PRIVACY_FILES = {"ads_information/ads_and_topics/posts_viewed.json",
            "ads_information/ads_and_topics/videos_watched.json",
            "ads_information/instagram_ads_and_businesses/advertisers_using_your_activity_or_information.json",
            "ads_information/instagram_ads_and_businesses/other_categories_used_to_reach_you.json",
            "apps_and_websites_off_of_instagram/apps_and_websites/active_apps.json",
            "apps_and_websites_off_of_instagram/apps_and_websites/expired_apps.json",
            "personal_information/information_about_you/possible_emails.json",
            "personal_information/information_about_you/profile_based_in.json",
            "connections/contacts/synced_contacts.json"};

    /**
     * Runs the analysis straight on a zip of this export, so a test can use a changed export
     * instead of the standard one.
     */
    private void analyze(ExportFixture export) throws Exception {
        AnalysisRepository.cache.getInstance(context).analyze(export.writeZip(context, "export.zip"),
                new DispatchLambda(new AnalysisViewModel((Application) context), 0, new Ref.LongRef()));
    }

    /**
     * Adds two "not interested" files holding 2 and 1 entries, which feed the extra line "2 ads, 1
     * profiles".
     */
    @Test
    public void privacyShowsTheExportsCountsAndListsTheAdvertisers() throws Exception {
        skipOnboarding();
        analyze(ExportFixture.standard()
                .put("ads_information/ads_and_topics/posts_you're_not_interested_in.json", "{\"impressions_history_posts_not_interested\":[{},{}]}")
                .put("ads_information/ads_and_topics/profiles_you're_not_interested_in.json", "{\"impressions_history_chaining_seen\":[{}]}"));
        Fragment privacy = FabNav.open(this, R.id.fabPrivacy);
        assertTrue(privacy instanceof PrivacyFragment);
        View v = privacy.requireView();
        Ui.waitUntil("the privacy counts", () -> text(v, R.id.tvAdsPostsViewed).length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the counts run up
        assertEquals(View.GONE, v.findViewById(R.id.emptyState).getVisibility());
        assertEquals(String.valueOf(ADS_POSTS_VIEWED), text(v, R.id.tvAdsPostsViewed));
        assertEquals(String.valueOf(ADS_VIDEOS_WATCHED), text(v, R.id.tvAdsVideosWatched));
        assertEquals(String.valueOf(ADVERTISERS.size()), text(v, R.id.tvAdvertisers));
        assertEquals(String.valueOf(AD_CATEGORIES), text(v, R.id.tvAdCategories));
        assertEquals(String.valueOf(APPS_ACTIVE), text(v, R.id.tvAppsActive));
        assertEquals(String.valueOf(APPS_EXPIRED), text(v, R.id.tvAppsExpired));
        assertEquals(String.valueOf(POSSIBLE_EMAILS), text(v, R.id.tvPossibleEmails));
        assertEquals(String.valueOf(PROFILE_BASED_IN), text(v, R.id.tvProfileBasedIn));
        assertEquals(String.valueOf(SYNCED_CONTACTS), text(v, R.id.tvSyncedContacts));
        assertEquals("Marked not interested: 2 ads, 1 profiles", text(v, R.id.tvExtraAdsStats));

        v.findViewById(R.id.btnSeeAdvertisers).performClick();
        shown();
        // The advertisers must appear in the fixture's order, one list item per name.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(ADVERTISERS.size(), list.getAdapter().getCount());
        for (int i = 0; i < ADVERTISERS.size(); i++) {
            assertEquals(ADVERTISERS.get(i), list.getAdapter().getItem(i).toString());
        }
        ShadowDialog.getLatestDialog().dismiss();
        v.findViewById(R.id.btnSectionInfo).performClick();
        shown();
        assertEquals(context.getString(R.string.lbl_screens_privacy_info_body),
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
        ShadowDialog.getLatestDialog().dismiss();

        v.findViewById(R.id.btnBack).performClick();
        assertTrue(shown() instanceof ResultsFragment);
    }

    /**
     * Logins, logouts and account history merge into one timeline of 8 rows, newest first. Rows
     * with no detail hide their IP line, and only the last row hides its connector. There are 2
     * unique devices and 2 unique IPs.
     */
    @Test
    public void securityMergesLoginsLogoutsAndAccountHistoryNewestFirst() throws Exception {
        ExportFixture.analyzeStandard(context);
        skipOnboarding();
        Fragment security = FabNav.open(this, R.id.fabSecurity);
        assertTrue(security instanceof SecurityFragment);
        View v = security.requireView();
        RecyclerView rv = v.findViewById(R.id.recyclerView);
        int total = LOGINS + LOGOUTS + ACCOUNT_EVENTS;
        // Rows are read by adapter position below, so every row must be laid out, not only
        // counted. The tall screen qualifier gives room for all of them.
        Ui.waitUntil("the timeline", () -> rv.getAdapter().getItemCount() == total && rv.getChildCount() == total);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the counts run up
        assertEquals(View.GONE, v.findViewById(R.id.layoutEmpty).getVisibility());

        String android = DEVICE_ANDROID + " · " + IP_ANDROID;
        // MAR login, MAR status, FEB logout, FEB password, FEB profile edit, JAN login, JAN privacy, signup.
        String[][] rows = {
                {"Login", android}, {"Account status changed", "Reactivated"}, {"Logout", android},
                {"Password changed", ""}, {"Profile edited", "Bio"}, {"Login", DEVICE_IPHONE + " · " + IP_IPHONE},
                {"Private", ""}, {"Account created", ""}};
        for (int i = 0; i < total; i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            assertEquals("row " + i, rows[i][0], text(row, R.id.tvDevice));
            assertEquals("row " + i, rows[i][1], text(row, R.id.tvIpAddress));
            // An empty detail hides the line entirely (GONE).
            assertEquals(rows[i][1].isEmpty() ? View.GONE : View.VISIBLE, row.findViewById(R.id.tvIpAddress).getVisibility());
            // The last row keeps the connector's space but hides it (INVISIBLE).
            assertEquals(i == total - 1 ? View.INVISIBLE : View.VISIBLE, row.findViewById(R.id.viewLine).getVisibility());
        }
        // Newest first: the first row falls in 2023 and the last in 2020.
        assertTrue(text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.tvTimestamp).contains("2023"));
        assertTrue(text(rv.findViewHolderForAdapterPosition(total - 1).itemView, R.id.tvTimestamp).contains("2020"));

        assertEquals(String.valueOf(LOGINS), text(v, R.id.tvTotalLogins));
        assertEquals(String.valueOf(LOGOUTS), text(v, R.id.tvTotalLogouts));
        assertEquals("2", text(v, R.id.tvUniqueDevices));
        assertEquals("2", text(v, R.id.tvUniqueIPs));

        v.findViewById(R.id.btnBack).performClick();
        assertTrue(shown() instanceof ResultsFragment);
    }

    /**
     * A login with only a time shows both placeholders. Unknown values are not counted, leaving 1
     * device and 1 IP from the other login.
     */
    @Test
    public void aLoginWithoutDeviceOrIpShowsPlaceholdersAndIsNoDeviceOrIp() throws Exception {
        // This file replaces the standard logins. The bare entry is 60 seconds newer, so it sorts
        // to row 0.
        analyze(ExportFixture.standard().put(LOGIN + "login_activity.json", "{\"account_history_login_history\":["
                + "{\"title\":\"x\",\"string_map_data\":{\"Time\":{\"timestamp\":" + (MAR + 60) + "}}},"
                + "{\"title\":\"y\",\"string_map_data\":{\"Time\":{\"timestamp\":" + MAR + "},\"IP Address\":{\"value\":\"" + IP_ANDROID
                + "\"},\"User Agent\":{\"value\":\"" + UA_ANDROID + "\"}}}]}"));
        skipOnboarding();
        View v = FabNav.open(this, R.id.fabSecurity).requireView();
        RecyclerView rv = v.findViewById(R.id.recyclerView);
        // 2 stands in the logins' place in the total, since the file now holds two entries.
        Ui.waitUntil("the timeline", () -> rv.getAdapter().getItemCount() == 2 + LOGOUTS + ACCOUNT_EVENTS && rv.getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the counts run up
        assertEquals("Unknown device · Unknown IP", text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.tvIpAddress));
        assertEquals("2", text(v, R.id.tvTotalLogins));
        assertEquals("1", text(v, R.id.tvUniqueDevices));
        assertEquals("1", text(v, R.id.tvUniqueIPs));
    }

    @Test
    public void anExportWithoutPrivacyOrSecurityFilesShowsBothEmptyStates() throws Exception {
        ExportFixture export = ExportFixture.standard();
        for (String name : SECURITY_FILES) export.remove(LOGIN + name);
        // This file sits outside LOGIN and must go too, or account history would still fill the
        // timeline.
        export.remove("personal_information/personal_information/profile_changes.json");
        for (String path : PRIVACY_FILES) export.remove(path);
        analyze(export);
        skipOnboarding();

        View privacy = FabNav.open(this, R.id.fabPrivacy).requireView();
        Ui.waitUntil("the privacy empty state", () -> privacy.findViewById(R.id.emptyState).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, privacy.findViewById(R.id.contentScroll).getVisibility());

        privacy.findViewById(R.id.btnBack).performClick();
        Fragment results = shown();
        // The security button sits in the FAB menu, so the main FAB is opened first.
        results.requireView().findViewById(R.id.fabMain).performClick();
        results.requireView().findViewById(R.id.fabSecurity).performClick();
        View security = shown().requireView();
        Ui.waitUntil("the security empty state", () -> security.findViewById(R.id.layoutEmpty).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the counts run up
        assertEquals(View.GONE, security.findViewById(R.id.recyclerView).getVisibility());
        assertEquals("0", text(security, R.id.tvTotalLogins));
        assertEquals("0", text(security, R.id.tvTotalLogouts));
        assertEquals("0", text(security, R.id.tvUniqueDevices));
        assertEquals("0", text(security, R.id.tvUniqueIPs));
    }
}
