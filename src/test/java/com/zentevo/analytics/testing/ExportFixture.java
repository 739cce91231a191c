package com.zentevo.analytics.testing;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import analysis.AnalysisViewModel;
import analysis.DispatchLambda;
import app.analysis.AnalysisRepository;
import kotlin.jvm.internal.Ref;

/**
 * A hand-made export zip, its entries laid out as the real export lays them out and in the JSON
 * shapes the app's parsers read. The constants say what it holds, so tests can assert against them.
 * Timestamps are epoch seconds in the middle of a month (2023-01, 2023-02, 2023-03).
 */
public final class ExportFixture {

    /**
     * The spacing is 31 days from JAN to FEB (2678400 s) and 28 days from FEB to MAR (2419200 s).
     */
    public static final long JAN = 1673784000L, FEB = 1676462400L, MAR = 1678881600L;
    /** Signup 2020-06-01, in seconds. */
    public static final long SIGNUP = 1590969600L;

    /**
     * The derived lists below follow from these two lists. MUTUALS = both (ben, carla).
     * NOT_FOLLOWING_BACK = FOLLOWING minus FOLLOWERS (fede, gina). NOT_FOLLOWED_BACK = FOLLOWERS
     * minus FOLLOWING (anna, dario, elena). Change them together.
     */
    public static final List<String> FOLLOWERS = Arrays.asList("anna", "ben", "carla", "dario", "elena");
    public static final List<String> FOLLOWING = Arrays.asList("ben", "carla", "fede", "gina");
    /** Followed by the owner, not following back (following order). */
    public static final List<String> NOT_FOLLOWING_BACK = Arrays.asList("fede", "gina");
    /** Following the owner, not followed back (followers order). */
    public static final List<String> NOT_FOLLOWED_BACK = Arrays.asList("anna", "dario", "elena");
    public static final List<String> MUTUALS = Arrays.asList("ben", "carla");
    /**
     * These lists are written through titled or labeled without times, so every entry is dated
     * FEB.
     */
    public static final List<String> UNFOLLOWED = Arrays.asList("hugo");
    public static final List<String> PENDING = Arrays.asList("ivan", "juli");
    public static final List<String> CLOSE_FRIENDS = Arrays.asList("ben");
    public static final List<String> HIDE_STORY_FROM = Arrays.asList("dario");
    public static final List<String> RESTRICTED = Arrays.asList("kai");
    public static final List<String> RECENT_REQUESTS = Arrays.asList("lara");
    public static final List<String> BLOCKED = Arrays.asList("milo", "nora");
    public static final List<String> FAVORITED = Arrays.asList("carla");
    public static final List<String> REMOVED_SUGGESTIONS = Arrays.asList("omar");

    /** Two logins (newest first once sorted: MAR then JAN), one logout. */
    public static final String DEVICE_ANDROID = "Samsung SM-G991B", DEVICE_IPHONE = "iPhone";
    public static final String IP_ANDROID = "203.0.113.5", IP_IPHONE = "198.51.100.7";
    public static final String UA_ANDROID = "Instagram 300.0.0 Android (33/13; 420dpi; 1080x2340; Samsung; SM-G991B; o1s; exynos2100; en_US)";
    public static final String UA_IPHONE = "Instagram 300.0.0 (iPhone14,2; iOS 17_0; en_US; scale=3.00)";
    /**
     * These match the two entries in login_activity.json and the one in logout_activity.json
     * written by standard().
     */
    public static final int LOGINS = 2, LOGOUTS = 1;
    /** Password, privacy, status, signup and profile changes: one each. */
    public static final int ACCOUNT_EVENTS = 5;

    /** Liked posts: ben twice, zoe once; hashtags #sunset (2) and #beach (1). */
    public static final int LIKES = 3;
    /**
     * Across the three likes, ben owns two and zoe one; "sunset" appears in two descriptions and
     * "beach" in one.
     */
    public static final String TOP_LIKED_ACCOUNT = "ben", TOP_HASHTAG = "sunset";
    /**
     * These match the entries below: comments by ben and zoe, posts a.jpg and b.jpg, stories 1 to
     * 3.
     */
    public static final int COMMENTS = 2, POSTS = 2, STORIES = 3;
    /** Audience insights. */
    public static final int INSIGHT_FOLLOWERS = 5, ACCOUNTS_REACHED = 30, IMPRESSIONS = 120, CONTENT_INTERACTIONS = 12;

    /** Ads and privacy counts. */
    public static final int ADS_POSTS_VIEWED = 4, ADS_VIDEOS_WATCHED = 2, AD_CATEGORIES = 3,
            APPS_ACTIVE = 2, APPS_EXPIRED = 1, POSSIBLE_EMAILS = 1, PROFILE_BASED_IN = 1, SYNCED_CONTACTS = 3;
    /**
     * The file lists " Acme Ads " padded and after "Beta Media", so this list holds only if the
     * names are read trimmed and in alphabetical order.
     */
    public static final List<String> ADVERTISERS = Arrays.asList("Acme Ads", "Beta Media");

    public static final String CONN = "connections/followers_and_following/";
    public static final String FOLLOWERS_PATH = CONN + "followers_1.json", FOLLOWING_PATH = CONN + "following.json";
    public static final String LOGIN = "security_and_login_information/login_and_profile_creation/";
    public static final String ACTIVITY = "your_instagram_activity/";
    public static final String INSIGHTS = "logged_information/past_instagram_insights/";

    /**
     * Insertion order is kept, so zip entries are written in put order. Putting an existing path
     * replaces its content but keeps its place.
     */
    private final Map<String, String> entries = new LinkedHashMap<>();

    public static ExportFixture standard() {
        ExportFixture f = new ExportFixture();
        // One time per follower, so the length must equal FOLLOWERS.size(). By month the followers
        // are 2 in JAN, 1 in FEB and 2 in MAR.
        long[] followerTs = {JAN, JAN, FEB, MAR, MAR};
        StringBuilder fol = new StringBuilder();
        for (int i = 0; i < FOLLOWERS.size(); i++) {
            String u = FOLLOWERS.get(i);
            // Followers carry the username in "value" under an empty title. Following (titled)
            // carries it in "title" with a /_u/ href and no value. The two shapes differ on
            // purpose, as the parsers read them.
            fol.append(i == 0 ? "" : ",").append("{\"title\":\"\",\"media_list_data\":[],\"string_list_data\":[{\"href\":\"https://www.instagram.com/")
                    .append(u).append("\",\"value\":\"").append(u).append("\",\"timestamp\":").append(followerTs[i]).append("}]}");
        }
        // followers_1.json is a bare array, while following.json wraps its array in an object key.
        f.put(FOLLOWERS_PATH, "[" + fol + "]");
        // There must be one time per FOLLOWING entry, or titled indexes past the array.
        long[] followingTs = {JAN, FEB, FEB, MAR};
        f.put(FOLLOWING_PATH, "{\"relationships_following\":" + titled(FOLLOWING, followingTs) + "}");
        f.put(CONN + "recently_unfollowed_profiles.json", "{\"relationships_unfollowed_users\":" + titled(UNFOLLOWED, null) + "}");
        f.put(CONN + "pending_follow_requests.json", "{\"relationships_follow_requests_sent\":" + titled(PENDING, null) + "}");
        f.put(CONN + "close_friends.json", labeled(CLOSE_FRIENDS));
        f.put(CONN + "hide_story_from.json", labeled(HIDE_STORY_FROM));
        f.put(CONN + "restricted_profiles.json", labeled(RESTRICTED));
        f.put(CONN + "recent_follow_requests.json", labeled(RECENT_REQUESTS));
        f.put(CONN + "blocked_profiles.json", labeled(BLOCKED));
        f.put(CONN + "profiles_you've_favorited.json", labeled(FAVORITED));
        f.put(CONN + "removed_suggestions.json", labeled(REMOVED_SUGGESTIONS));

        // The logins are written oldest first (JAN, then MAR), so the newest-first order has to
        // come from sorting.
        f.put(LOGIN + "login_activity.json", "{\"account_history_login_history\":[" + session(JAN, IP_IPHONE, UA_IPHONE)
                + "," + session(MAR, IP_ANDROID, UA_ANDROID) + "]}");
        f.put(LOGIN + "logout_activity.json", "{\"account_history_logout_history\":[" + session(FEB, IP_ANDROID, UA_ANDROID) + "]}");
        f.put(LOGIN + "password_change_activity.json", "{\"account_history_password_change_history\":[{\"title\":\"\",\"string_map_data\":{\"Time\":{\"value\":\"\",\"timestamp\":" + FEB + "}}}]}");
        f.put(LOGIN + "profile_privacy_changes.json", "{\"account_history_account_privacy_history\":[{\"title\":\"Private\",\"string_list_data\":[{\"value\":\"\",\"timestamp\":" + JAN + "}]}]}");
        f.put(LOGIN + "profile_status_changes.json", "{\"account_history_account_active_status_changes\":[{\"title\":\"\",\"string_map_data\":{\"Time\":{\"timestamp\":" + MAR + "},\"Activation Type\":{\"value\":\"Reactivated\"}}}]}");
        f.put(LOGIN + "signup_details.json", "{\"account_history_registration_info\":[{\"title\":\"\",\"string_map_data\":{\"Time\":{\"timestamp\":" + SIGNUP + "},\"Username\":{\"value\":\"me\"}}}]}");
        f.put("personal_information/personal_information/profile_changes.json", "{\"profile_profile_change\":[{\"title\":\"Bio\",\"string_map_data\":{\"Changed\":{\"value\":\"Bio\"},\"Modified date\":{\"timestamp\":" + FEB + "}}}]}");

        f.put(ACTIVITY + "likes/liked_posts.json", "[" + like("ben", "Evening #sunset", JAN) + "," + like("ben", "#sunset and #beach", FEB) + "," + like("zoe", "hello", FEB) + "]");
        f.put(ACTIVITY + "comments/post_comments_1.json", "[" + comment("ben") + "," + comment("zoe") + "]");
        f.put(ACTIVITY + "media/posts_1.json", "[{\"media\":[{\"uri\":\"a.jpg\",\"creation_timestamp\":" + JAN + "}]},{\"media\":[{\"uri\":\"b.jpg\",\"creation_timestamp\":" + FEB + "}]}]");
        f.put(ACTIVITY + "media/stories.json", "{\"ig_stories\":[{\"uri\":\"1.jpg\"},{\"uri\":\"2.jpg\"},{\"uri\":\"3.jpg\"}]}");

        // Insight numbers are strings; "5" must stay equal to INSIGHT_FOLLOWERS.
        f.put(INSIGHTS + "audience_insights.json", "{\"organic_insights_audience\":[{\"string_map_data\":{" + smd("Date range", "Jan 1 - Mar 31")
                + "," + smd("Followers", "5") + "," + smd("Percentage of followers by country", "Spain: 60%, Mexico: 40%")
                + "," + smd("Follower activity on Monday", "10") + "," + smd("Follower activity on Friday", "25") + "}}]}");
        // "12" is CONTENT_INTERACTIONS.
        f.put(INSIGHTS + "content_interactions.json", "{\"organic_insights_interactions\":[{\"string_map_data\":{" + smd("Content interactions", "12")
                + "," + smd("Accounts engaged", "4") + "," + smd("Accounts engaged by follow type", "Followers: 75%, Non-followers: 25%") + "}}]}");
        // "30" is ACCOUNTS_REACHED and "120" is IMPRESSIONS.
        f.put(INSIGHTS + "profiles_reached.json", "{\"organic_insights_reach\":[{\"string_map_data\":{" + smd("Accounts reached", "30") + "," + smd("Impressions", "120") + "}}]}");

        f.put("ads_information/ads_and_topics/posts_viewed.json", "{\"impressions_history_posts_seen\":" + items(ADS_POSTS_VIEWED) + "}");
        f.put("ads_information/ads_and_topics/videos_watched.json", "{\"impressions_history_videos_watched\":" + items(ADS_VIDEOS_WATCHED) + "}");
        f.put("ads_information/instagram_ads_and_businesses/advertisers_using_your_activity_or_information.json",
                "{\"label_values\":[{\"label\":\"Advertisers\",\"vec\":[{\"value\":\"Beta Media\"},{\"value\":\" Acme Ads \"}]}]}");
        // There are three categories, which is AD_CATEGORIES.
        f.put("ads_information/instagram_ads_and_businesses/other_categories_used_to_reach_you.json",
                "{\"label_values\":[{\"label\":\"Categories\",\"vec\":[{\"value\":\"Travel\"},{\"value\":\"Music\"},{\"value\":\"Food\"}]}]}");
        f.put("apps_and_websites_off_of_instagram/apps_and_websites/active_apps.json", "{\"apps_and_websites_active_apps\":" + items(APPS_ACTIVE) + "}");
        f.put("apps_and_websites_off_of_instagram/apps_and_websites/expired_apps.json", "{\"apps_and_websites_expired_apps\":" + items(APPS_EXPIRED) + "}");
        f.put("personal_information/information_about_you/possible_emails.json", "{\"inferred_emails\":" + items(POSSIBLE_EMAILS) + "}");
        // This is one entry, which is PROFILE_BASED_IN.
        f.put("personal_information/information_about_you/profile_based_in.json",
                "{\"label_values\":[{\"label\":\"City\",\"dict\":[{\"label\":\"Town\",\"value\":\"Madrid\"}]}]}");
        f.put("connections/contacts/synced_contacts.json", "{\"contacts_contact_info\":" + items(SYNCED_CONTACTS) + "}");
        return f;
    }

    /**
     * Returns this, so a test can chain changes onto standard() before writing the zip.
     */
    public ExportFixture put(String path, String content) {
        entries.put(path, content);
        return this;
    }

    /**
     * Removing a path that is not there changes nothing.
     */
    public ExportFixture remove(String path) {
        entries.remove(path);
        return this;
    }

    /** Writes the zip to cacheDir/name and returns its file Uri. */
    public Uri writeZip(Context context, String name) {
        // A file with the same name in the cache directory is overwritten.
        File file = new File(context.getCacheDir(), name);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (Map.Entry<String, String> e : entries.entrySet()) {
                zip.putNextEntry(new ZipEntry(e.getKey()));
                zip.write(e.getValue().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (IOException e) {
            // IOException is rethrown unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
        return Uri.fromFile(file);
    }

    /** Runs the real engine on standard(), with the step listener the analysis screen passes. */
    public static void analyzeStandard(Context context) {
        Uri uri = standard().writeZip(context, "standard_export.zip");
        AnalysisViewModel viewModel = new AnalysisViewModel((Application) context.getApplicationContext());
        try {
            // IOException from analyze is rethrown unchecked, as in writeZip.
            AnalysisRepository.cache.getInstance(context).analyze(uri, new DispatchLambda(viewModel, 0, new Ref.LongRef()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A null ts dates every entry FEB. Otherwise ts needs at least users.size() values.
     */
    private static String titled(List<String> users, long[] ts) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < users.size(); i++) {
            sb.append(i == 0 ? "" : ",").append("{\"title\":\"").append(users.get(i))
                    .append("\",\"string_list_data\":[{\"href\":\"https://www.instagram.com/_u/").append(users.get(i))
                    .append("\",\"timestamp\":").append(ts == null ? FEB : ts[i]).append("}]}");
        }
        return sb.append("]").toString();
    }

    private static String labeled(List<String> users) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < users.size(); i++) {
            // Name is the upper-cased username, so reading Name instead of Username gives "BEN"
            // where "ben" is expected.
            sb.append(i == 0 ? "" : ",").append("{\"timestamp\":").append(FEB).append(",\"media\":[],\"label_values\":[{\"label\":\"Name\",\"value\":\"")
                    .append(users.get(i).toUpperCase()).append("\"},{\"label\":\"Username\",\"value\":\"").append(users.get(i)).append("\"}]}");
        }
        return sb.append("]").toString();
    }

    private static String session(long ts, String ip, String ua) {
        // The title holds the timestamp digits, and Time holds the same value.
        return "{\"title\":\"" + ts + "\",\"string_map_data\":{\"Time\":{\"value\":\"\",\"timestamp\":" + ts + "},"
                + smd("IP Address", ip) + "," + smd("User Agent", ua) + "}}";
    }

    private static String like(String owner, String description, long ts) {
        // The owner's username sits two dict levels under the "Owner" title.
        return "{\"timestamp\":" + ts + ",\"media\":[],\"label_values\":[{\"label\":\"Description\",\"value\":\"" + description
                + "\"},{\"title\":\"Owner\",\"dict\":[{\"dict\":[{\"label\":\"Username\",\"value\":\"" + owner + "\"}]}]}]}";
    }

    private static String comment(String owner) {
        return "{\"string_map_data\":{" + smd("Comment", "nice") + "," + smd("Media Owner", owner) + ",\"Time\":{\"timestamp\":" + FEB + "}}}";
    }

    /**
     * Nothing is escaped, so label and value must not contain a double quote or a backslash.
     */
    private static String smd(String label, String value) {
        return "\"" + label + "\":{\"value\":\"" + value + "\"}";
    }

    /**
     * Gives n entries titled item0 to item(n-1), all at FEB; n = 0 gives "[]".
     */
    private static String items(int n) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < n; i++) {
            sb.append(i == 0 ? "" : ",").append("{\"title\":\"item").append(i).append("\",\"string_map_data\":{\"Time\":{\"timestamp\":").append(FEB).append("}}}");
        }
        return sb.append("]").toString();
    }
}
