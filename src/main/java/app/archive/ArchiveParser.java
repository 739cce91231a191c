/*
 * Opens the document behind a content URI as a ZIP stream and walks its entries once, in archive
 * order, sorting each one by its lowercased file name (and, for a few media files, by a "/media/"
 * folder in its path). Matching entries are read whole as UTF-8 text through readEntry, liked-post
 * entries go to a streaming parser, and every other entry is drained. All reading feeds one shared
 * byte counter through recordRead. parseArchive resets that counter at the start of each call, so
 * calls on one instance must not overlap. At the end, the JSON or HTML follower data is chosen and
 * everything is packed into one ExtractedData.
 */
package app.archive;

import android.content.Context;
import android.net.Uri;

import kotlin.jvm.functions.Function1;

import com.zentevo.analytics.R;

import kotlin.text.Charsets;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Streams an Instagram ZIP archive and extracts every supported follower,
 * following, profile-activity and liked-content export file.
 *
 * Liked-post summaries are parsed directly from their ZIP entry stream so
 * those files are never materialized as full Strings. HTML exports are
 * retrieved as text.
 */
public final class ArchiveParser {

    /** Limits any single extracted text entry to 200 MB. */
    private static final long MAX_ZIP_ENTRY_TEXT_SIZE = 200L * 1024 * 1024;
    /**
     * Sizes the BufferedInputStream wrapped around the source and the drain buffer for
     * unrecognized entries; readEntry uses its own 16 KB buffer.
     */
    private static final int STREAM_COPY_BUFFER_SIZE = 8 * 1024;

    /**
     * Bounds the cumulative bytes decompressed across the entire archive, in
     * addition to the per-entry cap. This defends against a zip bomb that splits
     * its payload across many entries so each one stays under
     * {@link #MAX_ZIP_ENTRY_TEXT_SIZE}.
     */
    private static final long MAX_ZIP_TOTAL_SIZE = 1024L * 1024 * 1024;

    /**
     * Rejects an archive containing more entries than this.
     */
    private static final int MAX_ZIP_ENTRY_COUNT = 500_000;

    /**
     * Running total of decompressed bytes for the current parseArchive call, counted only through
     * recordRead; it is a long, so adding int chunks cannot overflow it before the 1 GiB cap is
     * hit.
     */
    public long totalBytesRead;
    /**
     * Supplies the content resolver that opens the URI and the localized strings used in progress
     * and error messages.
     */
    public final Context context;
    public final InsightsParser parser = new InsightsParser();

    public ArchiveParser(Context context) {
        this.context = context;
    }

    /** Adds to the archive-wide byte count and fails once it exceeds {@link #MAX_ZIP_TOTAL_SIZE}. */
    public final void recordRead(int bytesRead) {
        // The check runs after adding, so the count already includes the chunk that trips it; for
        // example, a total of 1,073,741,820 plus an 8,192-byte read gives 1,073,750,012, which
        // exceeds 1,073,741,824 and throws.
        totalBytesRead += bytesRead;
        if (totalBytesRead > MAX_ZIP_TOTAL_SIZE) {
            throw new IllegalStateException(context.getString(R.string.error_zip_entry_too_large));
        }
    }

    /**
     * Reports one progress step, then scans the archive and returns ExtractedData; it throws
     * IllegalStateException when the URI cannot be opened, the entry count is exceeded or a size
     * cap is crossed, and IOException when reading fails.
     */
    public final ExtractedData parseArchive(Uri uri,
                                            Function1<Object, Object> onProgress) throws IOException {
        // Progress is reported once, before the file is opened; the value returned by the callback
        // is ignored.
        onProgress.invoke(context.getString(R.string.analysis_step_detecting));

        // Numbered parts accumulate here in archive order, so followers_1.json and
        // followers_2.json become two list elements.
        ArrayList<String> followers = new ArrayList<>();
        ArrayList<String> followersFromHtml = new ArrayList<>();
        // Single-valued fields keep the last matching entry, so a second following.json in another
        // folder replaces the first one.
        String following = null;
        String followingFromHtml = null;
        ArrayList<String> likedComments = new ArrayList<>();
        ArrayList<String> postComments = new ArrayList<>();
        ArrayList<String> ownPosts = new ArrayList<>();
        // Every Raw field stays null when the archive has no matching entry.
        String unfollowedRaw = null;
        String pendingRequestsRaw = null;
        String closeFriendsRaw = null;
        String hideStoryFromRaw = null;
        String restrictedProfilesRaw = null;
        String recentFollowRequestsRaw = null;
        String blockedProfilesRaw = null;
        String favoritedProfilesRaw = null;
        String removedSuggestionsRaw = null;
        String loginActivityRaw = null;
        String logoutActivityRaw = null;
        String passwordChangeRaw = null;
        String privacyChangesRaw = null;
        String statusChangesRaw = null;
        String signupDetailsRaw = null;
        String profileChangesRaw = null;
        // Stays null until the first liked-posts entry; later parts are folded in with merge.
        LikedSummary likedPostsSummary = null;
        String reelsRaw = null;
        String storiesRaw = null;
        String recentProfileSearchesRaw = null;
        String linkHistoryRaw = null;
        String audienceInsightsRaw = null;
        String contentInteractionsRaw = null;
        String profilesReachedPostsRaw = null;
        String liveVideosRaw = null;
        String savedPostsRaw = null;
        String savedCollectionsRaw = null;
        String savedMusicRaw = null;
        String storiesViewedRaw = null;
        String storyLikesRaw = null;
        String pollsRaw = null;
        String quizzesRaw = null;
        String questionsRaw = null;
        String emojiSlidersRaw = null;
        String countdownsRaw = null;
        String storyReactionStickersRaw = null;
        String avatarStoryReactionsRaw = null;
        String noteAndRepostInteractionsRaw = null;
        String postsViewedRaw = null;
        String videosWatchedRaw = null;
        String postsNotInterestedInRaw = null;
        String profilesNotInterestedInRaw = null;
        String advertisersUsingActivityRaw = null;
        String otherCategoriesReachRaw = null;
        String activeAppsRaw = null;
        String expiredAppsRaw = null;
        String possibleEmailsRaw = null;
        String profileBasedInRaw = null;
        String syncedContactsRaw = null;
        // Counts every entry, including directories and unrecognized files.
        int archiveEntryCount = 0;

        // try-with-resources closes the opened stream on both normal exit and exceptions.
        try (InputStream is = context.getContentResolver().openInputStream(uri)) {
            // ContentResolver.openInputStream may return null instead of throwing, so null is
            // turned into a readable error here.
            if (is == null) {
                throw new IllegalStateException(context.getString(R.string.error_cannot_open_file));
            }
            // Bound total decompressed output so a zip bomb cannot exhaust memory
            // even when each individual entry stays under the per-entry cap.
            totalBytesRead = 0L;
            // Skips a second buffering layer when the resolver already returned a
            // BufferedInputStream; closing the ZipInputStream also closes the wrapped stream.
            try (ZipInputStream zip = new ZipInputStream(is instanceof BufferedInputStream
                    ? (BufferedInputStream) is
                    : new BufferedInputStream(is, STREAM_COPY_BUFFER_SIZE))) {
                ZipEntry entry;
                // Each getNextEntry positions the stream at the start of that entry's data, so
                // every branch below reads only the current entry.
                while ((entry = zip.getNextEntry()) != null) {
                    archiveEntryCount++;
                    // The count is incremented before the check, so 500,000 entries are accepted
                    // and the 500,001st throws.
                    if (archiveEntryCount > MAX_ZIP_ENTRY_COUNT) {
                        throw new IllegalStateException(context.getString(R.string.error_zip_entry_too_large));
                    }
                    // File.getName keeps only the text after the last '/'; lowercasing with
                    // Locale.ROOT makes the matching case-insensitive without device-locale
                    // effects. For example, "Connections/Followers_1.json" gives
                    // "followers_1.json".
                    String base = new File(entry.getName()).getName().toLowerCase(Locale.ROOT);
                    // Backslashes are turned into '/' so the "/media/" checks below work on either
                    // separator; for example, "activity\Media\posts_1.json" becomes
                    // "activity/media/posts_1.json".
                    String path = entry.getName()
                            .replace('\\', '/')
                            .toLowerCase(Locale.ROOT);

                    // The branches are tried in order and the first match wins. \d+ needs at least
                    // one digit, so "followers_.json" matches no branch and is drained.
                    if (Pattern.compile("followers_\\d+\\.json").matcher(base).matches()
                            || base.equals("followers.json")) {
                        // getSize is -1 when the local header does not declare a size; readEntry
                        // then falls back to its default capacity.
                        followers.add(readEntry(zip, entry.getSize()));
                    } else if (Pattern.compile("followers_\\d+\\.html").matcher(base).matches()
                            || base.equals("followers.html")) {
                        followersFromHtml.add(readEntry(zip, entry.getSize()));
                    } else if (base.equals("following.json")) {
                        following = readEntry(zip, entry.getSize());
                    } else if (base.equals("following.html")) {
                        followingFromHtml = readEntry(zip, entry.getSize());
                    } else if (base.equals("recently_unfollowed_profiles.json")) {
                        unfollowedRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("pending_follow_requests.json")
                            || base.equals("follow_requests_you_ve_received.json")) {
                        // Both names fill the same field, so when both exist the one later in the
                        // archive wins.
                        pendingRequestsRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("close_friends.json")) {
                        closeFriendsRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("hide_story_from.json")) {
                        hideStoryFromRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("restricted_profiles.json")) {
                        restrictedProfilesRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("recent_follow_requests.json")) {
                        recentFollowRequestsRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("blocked_profiles.json")) {
                        blockedProfilesRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("profiles_you_ve_favorited.json")
                            || base.equals("profiles_you've_favorited.json")) {
                        // Accepts both the "you_ve" and "you've" spellings of the file name.
                        favoritedProfilesRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("removed_suggestions.json")) {
                        removedSuggestionsRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("login_activity.json")) {
                        loginActivityRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("logout_activity.json")) {
                        logoutActivityRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("password_change_activity.json")) {
                        passwordChangeRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("profile_privacy_changes.json")) {
                        privacyChangesRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("profile_status_changes.json")) {
                        statusChangesRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("signup_details.json")) {
                        signupDetailsRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("profile_changes.json")) {
                        profileChangesRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("liked_posts.json")
                            || Pattern.compile("liked_posts_\\d+\\.json").matcher(base).matches()) {
                        // Parsed straight from the entry stream; the reader is left open so the
                        // archive stream stays usable for the following entries.
                        InputStreamReader reader = new InputStreamReader(
                                new ZipEntryLimitStream(this, zip), Charsets.UTF_8);
                        // The parser reads from the entry through ZipEntryLimitStream, which is
                        // given this instance and the zip stream.
                        LikedSummary parsed = InsightsParser.parseLikedSummary(reader);
                        // The first part is kept as-is, and each later part is combined into the
                        // running summary with merge.
                        likedPostsSummary = likedPostsSummary == null
                                ? parsed : likedPostsSummary.merge(parsed);
                    } else if (base.equals("liked_comments.json")
                            || Pattern.compile("liked_comments_\\d+\\.json").matcher(base).matches()) {
                        likedComments.add(readEntry(zip, entry.getSize()));
                    } else if (Pattern.compile("post_comments_\\d+\\.json").matcher(base).matches()
                            || base.equals("post_comments.json")
                            || base.equals("reels_comments.json")
                            || base.equals("hype.json")) {
                        // Comment exports from posts, reels and hype.json are gathered into one
                        // list.
                        postComments.add(readEntry(zip, entry.getSize()));
                    } else if (("/" + path).contains("/media/")
                            && base.equals("posts.json")) {
                        ownPosts.add(readEntry(zip, entry.getSize()));
                    } else if (("/" + path).contains("/media/")
                            && Pattern.compile("posts_\\d+\\.json").matcher(base).matches()) {
                        ownPosts.add(readEntry(zip, entry.getSize()));
                    } else if (("/" + path).contains("/media/")
                            && base.equals("reels.json")) {
                        reelsRaw = readEntry(zip, entry.getSize());
                    } else if (("/" + path).contains("/media/")
                            && base.equals("stories.json")) {
                        storiesRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("profile_searches.json")) {
                        recentProfileSearchesRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("link_history.json")) {
                        linkHistoryRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("audience_insights.json")) {
                        audienceInsightsRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("content_interactions.json")) {
                        contentInteractionsRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("profiles_reached.json")) {
                        profilesReachedPostsRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("live_videos.json")) {
                        liveVideosRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("saved_posts.json")) {
                        savedPostsRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("saved_collections.json")) {
                        savedCollectionsRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("saved_music.json")) {
                        savedMusicRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("stories_viewed.json")) {
                        storiesViewedRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("story_likes.json")) {
                        storyLikesRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("polls.json")) {
                        pollsRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("quizzes.json")) {
                        quizzesRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("questions.json")) {
                        questionsRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("emoji_sliders.json")) {
                        emojiSlidersRaw = readEntry(zip, entry.getSize());
                    } else if (base.equals("countdowns.json")) {
                        countdownsRaw = readEntry(zip, entry.getSize());
                    } else if (java.util.Objects.equals(base, "story_reaction_sticker_reactions.json")) {
                        storyReactionStickersRaw = readEntry(zip, entry.getSize());
                    } else if (java.util.Objects.equals(base, "avatar_story_reactions.json")) {
                        avatarStoryReactionsRaw = readEntry(zip, entry.getSize());
                    } else if (java.util.Objects.equals(base, "note_and_repost_interactions.json")) {
                        noteAndRepostInteractionsRaw = readEntry(zip, entry.getSize());
                    } else if (java.util.Objects.equals(base, "posts_viewed.json")) {
                        postsViewedRaw = readEntry(zip, entry.getSize());
                    } else if (java.util.Objects.equals(base, "videos_watched.json")) {
                        videosWatchedRaw = readEntry(zip, entry.getSize());
                    } else if (java.util.Objects.equals(base, "posts_you're_not_interested_in.json")
                            || java.util.Objects.equals(base, "posts_you\u2019re_not_interested_in.json")) {
                        postsNotInterestedInRaw = readEntry(zip, entry.getSize());
                    } else if (java.util.Objects.equals(base, "profiles_you're_not_interested_in.json")
                            || java.util.Objects.equals(base, "profiles_you\u2019re_not_interested_in.json")) {
                        profilesNotInterestedInRaw = readEntry(zip, entry.getSize());
                    } else if (java.util.Objects.equals(base, "advertisers_using_your_activity_or_information.json")) {
                        advertisersUsingActivityRaw = readEntry(zip, entry.getSize());
                    } else if (java.util.Objects.equals(base, "other_categories_used_to_reach_you.json")) {
                        otherCategoriesReachRaw = readEntry(zip, entry.getSize());
                    } else if (java.util.Objects.equals(base, "active_apps.json")) {
                        activeAppsRaw = readEntry(zip, entry.getSize());
                    } else if (java.util.Objects.equals(base, "expired_apps.json")) {
                        expiredAppsRaw = readEntry(zip, entry.getSize());
                    } else if (java.util.Objects.equals(base, "possible_emails.json")) {
                        possibleEmailsRaw = readEntry(zip, entry.getSize());
                    } else if (java.util.Objects.equals(base, "profile_based_in.json")) {
                        profileBasedInRaw = readEntry(zip, entry.getSize());
                    } else if (java.util.Objects.equals(base, "synced_contacts.json")) {
                        syncedContactsRaw = readEntry(zip, entry.getSize());
                    } else {
                        // Unrecognized entries are still read through so they count toward the size limits.
                        byte[] skipBuffer = new byte[STREAM_COPY_BUFFER_SIZE];
                        long skippedBytes = 0L;
                        int bytesRead;
                        while ((bytesRead = zip.read(skipBuffer)) != -1) {
                            skippedBytes += bytesRead;
                            // The per-entry cap is checked before recordRead, so a chunk that
                            // crosses 200 MB throws without being added to the archive total.
                            if (skippedBytes > MAX_ZIP_ENTRY_TEXT_SIZE) {
                                throw new IllegalStateException(
                                        context.getString(R.string.error_zip_entry_too_large));
                            }
                            recordRead(bytesRead);
                        }
                    }
                    // Closes the current entry so the next getNextEntry starts at the following
                    // entry's header.
                    zip.closeEntry();
                }
            }
        }

        // HTML data is used only when no JSON follower file was found. For example, an archive
        // with followers_1.html and following.html but no JSON gives useHtml true, while any
        // followers JSON part keeps JSON and discards the HTML lists.
        boolean useHtml = followers.isEmpty() && !followersFromHtml.isEmpty();

        // Arguments are positional, and many neighbouring ones are Strings, so swapping two of
        // them would still compile; keep this order in step with the ExtractedData constructor.
        return new ExtractedData(
                useHtml ? followersFromHtml : followers,
                useHtml ? followingFromHtml : following,
                unfollowedRaw,
                pendingRequestsRaw,
                useHtml,
                closeFriendsRaw,
                hideStoryFromRaw,
                restrictedProfilesRaw,
                recentFollowRequestsRaw,
                blockedProfilesRaw,
                favoritedProfilesRaw,
                removedSuggestionsRaw,
                loginActivityRaw,
                logoutActivityRaw,
                passwordChangeRaw,
                privacyChangesRaw,
                statusChangesRaw,
                signupDetailsRaw,
                profileChangesRaw,
                likedPostsSummary,
                likedComments,
                postComments,
                ownPosts,
                reelsRaw,
                storiesRaw,
                recentProfileSearchesRaw,
                linkHistoryRaw,
                audienceInsightsRaw,
                contentInteractionsRaw,
                profilesReachedPostsRaw,
                liveVideosRaw,
                savedPostsRaw,
                savedCollectionsRaw,
                savedMusicRaw,
                storiesViewedRaw,
                storyLikesRaw,
                pollsRaw,
                quizzesRaw,
                questionsRaw,
                emojiSlidersRaw,
                countdownsRaw,
                storyReactionStickersRaw,
                avatarStoryReactionsRaw,
                noteAndRepostInteractionsRaw,
                postsViewedRaw,
                videosWatchedRaw,
                postsNotInterestedInRaw,
                profilesNotInterestedInRaw,
                advertisersUsingActivityRaw,
                otherCategoriesReachRaw,
                activeAppsRaw,
                expiredAppsRaw,
                possibleEmailsRaw,
                profileBasedInRaw,
                syncedContactsRaw);
    }

    /**
     * Reads the current entry as UTF-8 text, failing once it exceeds the
     * per-entry cap or the archive-wide total.
     */
    public final String readEntry(ZipInputStream zip, long declaredSize) throws IOException {
        // The declared size is only used to presize the buffer. A declared 5,000 bytes gives
        // capacity 5,000, while -1 or 300 MB gives 16 KB, and the upper bound keeps the int cast
        // valid.
        int initialCapacity = declaredSize >= 1
                && declaredSize <= MAX_ZIP_ENTRY_TEXT_SIZE
                ? (int) declaredSize
                : 16 * 1024;
        java.io.ByteArrayOutputStream buffer =
                new java.io.ByteArrayOutputStream(initialCapacity);
        // Bytes actually read, not the declared size, are what the limits count.
        byte[] copyBuffer = new byte[16 * 1024];
        long totalEntryBytes = 0;
        int bytesRead;
        while ((bytesRead = zip.read(copyBuffer)) != -1) {
            totalEntryBytes += bytesRead;
            // The check runs before recordRead and write, so a chunk that crosses the per-entry
            // cap is never counted or buffered.
            if (totalEntryBytes > MAX_ZIP_ENTRY_TEXT_SIZE) {
                throw new IllegalStateException(
                        context.getString(R.string.error_zip_entry_too_large));
            }
            recordRead(bytesRead);
            buffer.write(copyBuffer, 0, bytesRead);
        }
        // Decoding once at the end keeps multibyte UTF-8 characters that straddle chunk edges
        // intact; malformed bytes become replacement characters rather than throwing.
        return buffer.toString(Charsets.UTF_8.name());
    }

}
