package com.zentevo.analytics;

import android.app.Application;
import android.net.Uri;

import com.zentevo.analytics.data.model.ActivityData;
import com.zentevo.analytics.data.model.AnalysisResult;
import com.zentevo.analytics.data.model.EvolutionData;
import com.zentevo.analytics.data.model.InstagramUser;
import com.zentevo.analytics.data.model.LoginEvent;
import com.zentevo.analytics.data.model.PrivacyData;
import com.zentevo.analytics.testing.AppTest;
import com.zentevo.analytics.testing.ExportFixture;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import analysis.AnalysisViewModel;
import analysis.DispatchLambda;
import app.analysis.AnalysisRepository;
import app.analysis.RelationsResult;
import kotlin.jvm.internal.Ref;

import static com.zentevo.analytics.testing.ExportFixture.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The analysis engine: what AnalysisRepository.analyze writes from an export zip, and its readers. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisEngineTest extends AppTest {

    /**
     * Each helper call fetches the repository again through the cache, so later reads see what
     * analyze wrote.
     */
    private AnalysisRepository repo() {
        return AnalysisRepository.cache.getInstance(context);
    }

    /**
     * Runs the same analyze path the analysis screen drives, with a fresh view model to receive
     * progress; tests read the results back from disk.
     */
    private AnalysisResult analyze(Uri uri) throws Exception {
        AnalysisViewModel vm = new AnalysisViewModel((Application) context);
        return repo().analyze(uri, new DispatchLambda(vm, 0, new Ref.LongRef()));
    }

    private List<String> names(List<InstagramUser> users) {
        List<String> out = new ArrayList<>();
        for (InstagramUser u : users) out.add(u.getUsername());
        return out;
    }

    @Test
    public void analyzeWritesListsEventsActivityPrivacyAndEvolution() throws Exception {
        ExportFixture.analyzeStandard(context);
        AnalysisRepository r = repo();
        assertEquals(FOLLOWERS, names(r.loadList("followers.json")));
        assertEquals(FOLLOWING, names(r.loadList("following.json")));
        assertEquals(NOT_FOLLOWING_BACK, names(r.loadList("not_following_back.json")));
        assertEquals(NOT_FOLLOWED_BACK, names(r.loadList("not_followed_back.json")));
        assertEquals(MUTUALS, names(r.loadList("mutuals.json")));
        assertEquals(UNFOLLOWED, names(r.loadList("unfollowed.json")));
        assertEquals(PENDING, names(r.loadList("pending.json")));
        assertEquals(CLOSE_FRIENDS, names(r.loadList("close_friends.json")));
        assertEquals(HIDE_STORY_FROM, names(r.loadList("hide_story_from.json")));
        assertEquals(RESTRICTED, names(r.loadList("restricted.json")));
        assertEquals(RECENT_REQUESTS, names(r.loadList("recent_requests.json")));
        assertEquals(BLOCKED, names(r.loadList("blocked.json")));
        assertEquals(FAVORITED, names(r.loadList("favorited.json")));
        assertEquals(REMOVED_SUGGESTIONS, names(r.loadList("removed_suggestions.json")));
        // Timestamps carry over from the export: the first follower keeps JAN.
        assertEquals(JAN, r.loadList("followers.json").get(0).getTimestamp());

        AnalysisResult meta = r.loadMeta();
        assertEquals(FOLLOWERS.size(), meta.getFollowersCount());
        assertEquals(FOLLOWING.size(), meta.getFollowingCount());
        assertEquals(NOT_FOLLOWING_BACK.size(), meta.getNotFollowingBackCount());
        assertEquals(MUTUALS.size(), meta.getMutualsCount());
        assertEquals(BLOCKED.size(), meta.getBlockedCount());
        // One analysis leaves exactly one history entry and bumps the total counter from 0 to 1.
        assertEquals(1, r.loadHistory().size());
        assertEquals(1, prefs().getInt("total_analyses_count", 0));

        List<LoginEvent> logins = r.loadLoginEvents();
        assertEquals(LOGINS, logins.size());
        assertEquals(DEVICE_ANDROID, logins.get(0).getDeviceInfo());   // newest first
        assertEquals(IP_ANDROID, logins.get(0).getIpAddress());
        assertEquals(DEVICE_IPHONE, logins.get(1).getDeviceInfo());
        assertEquals(LOGOUTS, r.loadLogoutEvents().size());
        assertEquals(ACCOUNT_EVENTS, r.loadAccountHistory().size());

        ActivityData activity = r.loadActivity();
        assertEquals(LIKES, activity.getLikesGiven());
        assertEquals(COMMENTS, activity.getCommentsMade());
        assertEquals(POSTS, activity.getPostsCreated());
        assertEquals(STORIES, activity.getStoriesCreated());
        assertEquals(TOP_LIKED_ACCOUNT, activity.getTopLikedAccounts().get(0).getName());
        // The top liked account was liked twice; 108 counts distinct accounts liked, not likes.
        assertEquals(2, activity.getTopLikedAccounts().get(0).getCount());
        assertEquals(TOP_HASHTAG, activity.getTopHashtags().get(0).getName());
        assertEquals(2, activity.getUniqueLikedAccountCount());
        assertEquals(3, activity.getTopInteractedAccounts().get(0).getCount());   // ben: 2 likes + 1 comment
        assertEquals(INSIGHT_FOLLOWERS, activity.getAudience().getFollowers());
        assertEquals(ACCOUNTS_REACHED, activity.getAudience().getReachAccounts());
        assertEquals(IMPRESSIONS, activity.getAudience().getImpressions());
        assertEquals(CONTENT_INTERACTIONS, activity.getAudience().getInteractionsTotal());
        assertEquals("Spain", activity.getAudience().getTopCountries().get(0).getName());
        assertEquals(75, activity.getAudience().getFollowersEngagedPercent());

        // Privacy and evolution have no loader here, so the written files are parsed directly with
        // Gson.
        PrivacyData privacy = new Gson().fromJson(read("privacy.json"), PrivacyData.class);
        assertEquals(ADS_POSTS_VIEWED, privacy.getAdsPostsViewed());
        assertEquals(ADS_VIDEOS_WATCHED, privacy.getAdsVideosWatched());
        assertEquals(ADVERTISERS.size(), privacy.getAdvertisersUsingYourInfo());
        assertEquals(ADVERTISERS, privacy.getAdvertiserNames());
        assertEquals(AD_CATEGORIES, privacy.getAdCategoriesUsedToReachYou());
        assertEquals(APPS_ACTIVE, privacy.getConnectedAppsActive());
        assertEquals(APPS_EXPIRED, privacy.getConnectedAppsExpired());
        assertEquals(POSSIBLE_EMAILS, privacy.getPossibleEmailsCount());
        assertEquals(PROFILE_BASED_IN, privacy.getProfileBasedInCount());
        assertEquals(SYNCED_CONTACTS, privacy.getSyncedContactsCount());

        EvolutionData evolution = new Gson().fromJson(read("evolution.json"), EvolutionData.class);
        assertEquals(3, evolution.getPoints().size());
        // The last point's 5 is the current follower count (anna, ben, carla, dario, elena).
        assertEquals(5, evolution.getPoints().get(2).getFollowersCount());
        assertEquals(MUTUALS.size(), evolution.getMutualCount());
        assertTrue(evolution.getStartIsRealSignup());
        // The export gives SIGNUP in seconds; the stored start is in milliseconds, hence the
        // factor of 1000.
        assertEquals(SIGNUP * 1000L, evolution.getStartTimestamp());
        // The month with the largest follower gain is March 2023, with a gain of 2.
        assertEquals("2023-03", evolution.getBestGrowthMonthKey());
        assertEquals(2, evolution.getBestGrowthMonthDelta());
    }

    @Test
    public void historyKeepsTheLast30Analyses() throws Exception {
        List<AnalysisResult> old = new ArrayList<>();
        // Thirty entries whose analysis dates run 1 to 30; one more analysis makes 31, so the
        // oldest (date 1) must drop.
        for (int i = 1; i <= 30; i++) old.add(new AnalysisResult(i, i, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
        repo().saveList("history.json", old);
        analyze(standard().writeZip(context, "h.zip"));
        List<AnalysisResult> history = repo().loadHistory();
        assertEquals(30, history.size());
        // Oldest first: index 0 now holds date 2, and the new analysis sits last at index 29.
        assertEquals(2L, history.get(0).getAnalysisDate());
        assertEquals(FOLLOWERS.size(), history.get(29).getFollowersCount());
    }

    @Test
    public void zipWithoutFollowersFilesWritesNothing() throws Exception {
        // Without the followers file analyze must throw before writing anything: no files, no
        // meta, counter still 0.
        Uri uri = standard().remove(FOLLOWERS_PATH).writeZip(context, "nofollowers.zip");
        try {
            analyze(uri);
            fail("expected NO_FOLLOWERS_FILES");
        } catch (IllegalArgumentException e) {
            assertEquals("NO_FOLLOWERS_FILES", e.getMessage());
        }
        File dir = new File(context.getFilesDir(), "analysis");
        // The analysis folder may not exist at all, or may exist but be empty.
        assertTrue(!dir.exists() || dir.list().length == 0);
        assertNull(repo().loadMeta());
        assertEquals(0, prefs().getInt("total_analyses_count", 0));
    }

    @Test
    public void corruptZipFailsWithAnError() throws Exception {
        File zip = new File(standard().writeZip(context, "full.zip").getPath());
        byte[] bytes = Files.readAllBytes(zip.toPath());
        File cut = new File(context.getCacheDir(), "corrupt.zip");
        try (FileOutputStream out = new FileOutputStream(cut)) {
            // Keeping only the first third cuts off the zip's central directory at the end, so the
            // archive cannot be read.
            out.write(Arrays.copyOf(bytes, bytes.length / 3));
        }
        try {
            analyze(Uri.fromFile(cut));
            fail("a truncated zip must fail");
        } catch (IllegalArgumentException e) {
            fail("a truncated zip is not a missing-followers export: " + e);
        } catch (Exception expected) {
        }
        assertNull(repo().loadMeta());
    }

    @Test
    public void htmlExportIsReadWhenThereAreNoJsonFollowers() throws Exception {
        // Each link's text is the plain name, while the hrefs add a trailing slash, a _u/ prefix
        // or a query; only plain names may come out.
        String a = "<a target=\"_blank\" href=\"https://www.instagram.com/";
        Uri uri = standard().remove(FOLLOWERS_PATH).remove(FOLLOWING_PATH)
                .put(CONN + "followers_1.html", "<div>" + a + "anna\">anna</a>" + a + "ben/\">ben</a></div>")
                .put(CONN + "following.html", "<div>" + a + "_u/ben\">ben</a>" + a + "fede?x=1\">fede</a></div>")
                .writeZip(context, "html.zip");
        analyze(uri);
        assertEquals(Arrays.asList("anna", "ben"), names(repo().loadList("followers.json")));
        // ben is in both lists, so he is mutual; fede is only followed, so he does not follow
        // back.
        assertEquals(Collections.singletonList("ben"), names(repo().loadList("mutuals.json")));
        assertEquals(Collections.singletonList("fede"), names(repo().loadList("not_following_back.json")));
    }

    @Test
    public void computeRelationsComparesANewZipWithTheStoredLists() throws Exception {
        ExportFixture.analyzeStandard(context);
        // Followers use the array shape with value; following uses the relationships_following
        // shape with title. Both must parse.
        ExportFixture next = standard()
                .put(FOLLOWERS_PATH, "[{\"title\":\"\",\"string_list_data\":[{\"value\":\"ben\"}]},{\"title\":\"\",\"string_list_data\":[{\"value\":\"paul\"}]}]")
                .put(FOLLOWING_PATH, "{\"relationships_following\":[{\"title\":\"ben\"},{\"title\":\"quin\"}]}");
        // The progress callback is ignored. The comparison runs against the lists stored by the
        // first analysis.
        RelationsResult diff = repo().computeRelations(next.writeZip(context, "next.zip"), step -> null);
        assertEquals(Collections.singletonList("paul"), names(diff.gainedFollowers));
        assertEquals(Arrays.asList("anna", "carla", "dario", "elena"), names(diff.lostFollowers));
        assertEquals(Collections.singletonList("quin"), names(diff.addedFollowing));
        // carla stays a follower but is no longer followed, so she counts as unfollowed too.
        assertEquals(Arrays.asList("carla", "fede", "gina"), names(diff.unfollowed));
        assertEquals(FOLLOWERS, names(repo().loadList("followers.json")));   // nothing written
    }

    /**
     * Reads a written analysis file as UTF-8 text.
     */
    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(context.getFilesDir(), "analysis/" + name).toPath()), "UTF-8");
    }
}
