/*
 * Bundles the text payloads pulled from a data archive into one immutable value: most fields are
 * nullable strings, four are lists, one is a boolean and one is a LikedSummary. The constructor
 * stores each argument reference as given, with no copying or checking. The equals, hashCode and
 * toString methods then walk all 55 fields in one fixed declaration order. equals and hashCode
 * agree field by field, so two instances built from equal arguments compare equal and hash alike,
 * as long as the lists inside them are not changed afterwards.
 */
package app.archive;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Because the class is final, no subclass can alter equality, so the instanceof test in equals
 * accepts only this exact class.
 */
public final class ExtractedData {
    /**
     * This is the only list with a declared element type; the other three lists are raw ArrayList.
     * All four lists are dereferenced directly in equals and hashCode, so they must be non-null
     * there, while any String field may be null.
     */
    public final ArrayList<String> followersJsonList;
    public final String followingJson;
    public final String unfollowedJson;
    public final String pendingRequestsJson;
    /**
     * The one primitive field, so it alone can never be null. equals compares it with != and
     * hashCode folds in Boolean.hashCode, which gives 1231 for true and 1237 for false.
     */
    public final boolean isHtmlFormat;
    /**
     * Nullable, like every String field from here to the end. equals and hashCode treat null as a
     * value equal only to another null, and it hashes as 0.
     */
    public final String closeFriendsJson;
    public final String hideStoryFromJson;
    public final String restrictedJson;
    public final String recentRequestsJson;
    public final String blockedJson;
    public final String favoritedJson;
    public final String removedSuggestionsJson;
    public final String loginActivityJson;
    public final String logoutActivityJson;
    public final String passwordChangeActivityJson;
    public final String profilePrivacyChangesJson;
    public final String profileStatusChangesJson;
    public final String signupDetailsJson;
    public final String profileChangesJson;
    /**
     * The only field of a project type, so this field's share of equality and hashing is whatever
     * LikedSummary's own equals and hashCode produce.
     */
    public final LikedSummary likedSummary;
    /**
     * Public final fixes the list reference, not its contents. Adding to or removing from this
     * list after an instance is stored in a hash-based collection changes that instance's hashCode
     * and equals results.
     */
    public final ArrayList likedCommentsJsonList;
    public final ArrayList commentFilesJson;
    public final ArrayList mediaPostsJsonList;
    public final String reelsJson;
    public final String storiesJson;
    public final String searchesJson;
    public final String linkHistoryJson;
    public final String audienceInsightsJson;
    public final String contentInteractionsJson;
    public final String profilesReachedJson;
    public final String liveVideosJson;
    public final String savedPostsJson;
    public final String savedCollectionsJson;
    public final String savedMusicJson;
    public final String storiesViewedJson;
    public final String storyLikesJson;
    public final String pollsJson;
    public final String quizzesJson;
    public final String questionsJson;
    public final String emojiSlidersJson;
    public final String countdownsJson;
    public final String storyReactionStickerJson;
    public final String avatarStoryReactionsJson;
    public final String noteRepostJson;
    public final String adsPostsViewedJson;
    public final String adsVideosWatchedJson;
    public final String adsPostsNotInterestedJson;
    public final String adsProfilesNotInterestedJson;
    public final String advertisersUsingYourInfoJson;
    public final String adCategoriesUsedToReachYouJson;
    public final String connectedAppsActiveJson;
    public final String connectedAppsExpiredJson;
    public final String possibleEmailsJson;
    public final String profileBasedInJson;
    public final String syncedContactsJson;

    /**
     * Takes all 55 values positionally, in the same order as the field declarations. With this
     * many adjacent String parameters, swapping two arguments still compiles, so callers must
     * match the order exactly.
     */
    public ExtractedData(ArrayList followersJsonList, String followingJson, String unfollowedJson,
                         String pendingRequestsJson, boolean isHtmlFormat, String closeFriendsJson,
                         String hideStoryFromJson, String restrictedJson, String recentRequestsJson,
                         String blockedJson, String favoritedJson, String removedSuggestionsJson,
                         String loginActivityJson, String logoutActivityJson,
                         String passwordChangeActivityJson, String profilePrivacyChangesJson,
                         String profileStatusChangesJson,
                         String signupDetailsJson,
                         String profileChangesJson,
                         LikedSummary likedSummary,
                         ArrayList likedCommentsJsonList,
                         ArrayList commentFilesJson,
                         ArrayList mediaPostsJsonList,
                         String reelsJson,
                         String storiesJson,
                         String searchesJson,
                         String linkHistoryJson,
                         String audienceInsightsJson,
                         String contentInteractionsJson,
                         String profilesReachedJson,
                         String liveVideosJson,
                         String savedPostsJson,
                         String savedCollectionsJson,
                         String savedMusicJson,
                         String storiesViewedJson,
                         String storyLikesJson,
                         String pollsJson,
                         String quizzesJson,
                         String questionsJson,
                         String emojiSlidersJson,
                         String countdownsJson,
                         String storyReactionStickerJson,
                         String avatarStoryReactionsJson,
                         String noteRepostJson,
                         String adsPostsViewedJson,
                         String adsVideosWatchedJson,
                         String adsPostsNotInterestedJson,
                         String adsProfilesNotInterestedJson,
                         String advertisersUsingYourInfoJson,
                         String adCategoriesUsedToReachYouJson,
                         String connectedAppsActiveJson,
                         String connectedAppsExpiredJson,
                         String possibleEmailsJson,
                         String profileBasedInJson,
                         String syncedContactsJson) {
        // The assignments mirror the parameter list. Each field keeps the caller's reference, so a
        // list passed in stays shared with the caller and later changes to it show up here.
        this.followersJsonList = followersJsonList;
        this.followingJson = followingJson;
        this.unfollowedJson = unfollowedJson;
        this.pendingRequestsJson = pendingRequestsJson;
        this.isHtmlFormat = isHtmlFormat;
        this.closeFriendsJson = closeFriendsJson;
        this.hideStoryFromJson = hideStoryFromJson;
        this.restrictedJson = restrictedJson;
        this.recentRequestsJson = recentRequestsJson;
        this.blockedJson = blockedJson;
        this.favoritedJson = favoritedJson;
        this.removedSuggestionsJson = removedSuggestionsJson;
        this.loginActivityJson = loginActivityJson;
        this.logoutActivityJson = logoutActivityJson;
        this.passwordChangeActivityJson = passwordChangeActivityJson;
        this.profilePrivacyChangesJson = profilePrivacyChangesJson;
        this.profileStatusChangesJson = profileStatusChangesJson;
        this.signupDetailsJson = signupDetailsJson;
        this.profileChangesJson = profileChangesJson;
        this.likedSummary = likedSummary;
        this.likedCommentsJsonList = likedCommentsJsonList;
        this.commentFilesJson = commentFilesJson;
        this.mediaPostsJsonList = mediaPostsJsonList;
        this.reelsJson = reelsJson;
        this.storiesJson = storiesJson;
        this.searchesJson = searchesJson;
        this.linkHistoryJson = linkHistoryJson;
        this.audienceInsightsJson = audienceInsightsJson;
        this.contentInteractionsJson = contentInteractionsJson;
        this.profilesReachedJson = profilesReachedJson;
        this.liveVideosJson = liveVideosJson;
        this.savedPostsJson = savedPostsJson;
        this.savedCollectionsJson = savedCollectionsJson;
        this.savedMusicJson = savedMusicJson;
        this.storiesViewedJson = storiesViewedJson;
        this.storyLikesJson = storyLikesJson;
        this.pollsJson = pollsJson;
        this.quizzesJson = quizzesJson;
        this.questionsJson = questionsJson;
        this.emojiSlidersJson = emojiSlidersJson;
        this.countdownsJson = countdownsJson;
        this.storyReactionStickerJson = storyReactionStickerJson;
        this.avatarStoryReactionsJson = avatarStoryReactionsJson;
        this.noteRepostJson = noteRepostJson;
        this.adsPostsViewedJson = adsPostsViewedJson;
        this.adsVideosWatchedJson = adsVideosWatchedJson;
        this.adsPostsNotInterestedJson = adsPostsNotInterestedJson;
        this.adsProfilesNotInterestedJson = adsProfilesNotInterestedJson;
        this.advertisersUsingYourInfoJson = advertisersUsingYourInfoJson;
        this.adCategoriesUsedToReachYouJson = adCategoriesUsedToReachYouJson;
        this.connectedAppsActiveJson = connectedAppsActiveJson;
        this.connectedAppsExpiredJson = connectedAppsExpiredJson;
        this.possibleEmailsJson = possibleEmailsJson;
        this.profileBasedInJson = profileBasedInJson;
        this.syncedContactsJson = syncedContactsJson;
    }

    /**
     * Value equality over all 55 fields. The same reference returns true at once, and anything
     * that is not an ExtractedData, including null, returns false. Otherwise the first field that
     * differs decides the result.
     */
    @Override
    public final boolean equals(Object obj) {
        // For the same reference, every field comparison is skipped and control falls through to
        // return true.
        if (this != obj) {
            // instanceof is false for null, so equals(null) returns false here without touching
            // any field.
            if (!(obj instanceof ExtractedData)) {
                return false;
            }
            // The cast cannot fail after the instanceof check; it gives typed access to the other
            // instance's fields.
            ExtractedData extractedData = (ExtractedData) obj;
            // Fields are compared in declaration order, and the first mismatch short-circuits the
            // rest. List fields use List.equals, which is element-by-element and order-sensitive;
            // it throws if this object's list is null. Nullable fields go through
            // Intrinsics.areEqual. The boolean is compared with !=.
            if (!this.followersJsonList.equals(extractedData.followersJsonList) || !Intrinsics.areEqual(this.followingJson, extractedData.followingJson) || !Intrinsics.areEqual(this.unfollowedJson, extractedData.unfollowedJson) || !Intrinsics.areEqual(this.pendingRequestsJson, extractedData.pendingRequestsJson) || this.isHtmlFormat != extractedData.isHtmlFormat || !Intrinsics.areEqual(this.closeFriendsJson, extractedData.closeFriendsJson) || !Intrinsics.areEqual(this.hideStoryFromJson, extractedData.hideStoryFromJson) || !Intrinsics.areEqual(this.restrictedJson, extractedData.restrictedJson) || !Intrinsics.areEqual(this.recentRequestsJson, extractedData.recentRequestsJson) || !Intrinsics.areEqual(this.blockedJson, extractedData.blockedJson) || !Intrinsics.areEqual(this.favoritedJson, extractedData.favoritedJson) || !Intrinsics.areEqual(this.removedSuggestionsJson, extractedData.removedSuggestionsJson) || !Intrinsics.areEqual(this.loginActivityJson, extractedData.loginActivityJson) || !Intrinsics.areEqual(this.logoutActivityJson, extractedData.logoutActivityJson) || !Intrinsics.areEqual(this.passwordChangeActivityJson, extractedData.passwordChangeActivityJson) || !Intrinsics.areEqual(this.profilePrivacyChangesJson, extractedData.profilePrivacyChangesJson) || !Intrinsics.areEqual(this.profileStatusChangesJson, extractedData.profileStatusChangesJson) || !Intrinsics.areEqual(this.signupDetailsJson, extractedData.signupDetailsJson) || !Intrinsics.areEqual(this.profileChangesJson, extractedData.profileChangesJson) || !Intrinsics.areEqual(this.likedSummary, extractedData.likedSummary) || !this.likedCommentsJsonList.equals(extractedData.likedCommentsJsonList) || !this.commentFilesJson.equals(extractedData.commentFilesJson) || !this.mediaPostsJsonList.equals(extractedData.mediaPostsJsonList) || !Intrinsics.areEqual(this.reelsJson, extractedData.reelsJson) || !Intrinsics.areEqual(this.storiesJson, extractedData.storiesJson) || !Intrinsics.areEqual(this.searchesJson, extractedData.searchesJson) || !Intrinsics.areEqual(this.linkHistoryJson, extractedData.linkHistoryJson) || !Intrinsics.areEqual(this.audienceInsightsJson, extractedData.audienceInsightsJson) || !Intrinsics.areEqual(this.contentInteractionsJson, extractedData.contentInteractionsJson) || !Intrinsics.areEqual(this.profilesReachedJson, extractedData.profilesReachedJson) || !Intrinsics.areEqual(this.liveVideosJson, extractedData.liveVideosJson) || !Intrinsics.areEqual(this.savedPostsJson, extractedData.savedPostsJson) || !Intrinsics.areEqual(this.savedCollectionsJson, extractedData.savedCollectionsJson) || !Intrinsics.areEqual(this.savedMusicJson, extractedData.savedMusicJson) || !Intrinsics.areEqual(this.storiesViewedJson, extractedData.storiesViewedJson) || !Intrinsics.areEqual(this.storyLikesJson, extractedData.storyLikesJson) || !Intrinsics.areEqual(this.pollsJson, extractedData.pollsJson) || !Intrinsics.areEqual(this.quizzesJson, extractedData.quizzesJson) || !Intrinsics.areEqual(this.questionsJson, extractedData.questionsJson) || !Intrinsics.areEqual(this.emojiSlidersJson, extractedData.emojiSlidersJson) || !Intrinsics.areEqual(this.countdownsJson, extractedData.countdownsJson) || !Intrinsics.areEqual(this.storyReactionStickerJson, extractedData.storyReactionStickerJson) || !Intrinsics.areEqual(this.avatarStoryReactionsJson, extractedData.avatarStoryReactionsJson) || !Intrinsics.areEqual(this.noteRepostJson, extractedData.noteRepostJson) || !Intrinsics.areEqual(this.adsPostsViewedJson, extractedData.adsPostsViewedJson) || !Intrinsics.areEqual(this.adsVideosWatchedJson, extractedData.adsVideosWatchedJson) || !Intrinsics.areEqual(this.adsPostsNotInterestedJson, extractedData.adsPostsNotInterestedJson) || !Intrinsics.areEqual(this.adsProfilesNotInterestedJson, extractedData.adsProfilesNotInterestedJson) || !Intrinsics.areEqual(this.advertisersUsingYourInfoJson, extractedData.advertisersUsingYourInfoJson) || !Intrinsics.areEqual(this.adCategoriesUsedToReachYouJson, extractedData.adCategoriesUsedToReachYouJson) || !Intrinsics.areEqual(this.connectedAppsActiveJson, extractedData.connectedAppsActiveJson) || !Intrinsics.areEqual(this.connectedAppsExpiredJson, extractedData.connectedAppsExpiredJson) || !Intrinsics.areEqual(this.possibleEmailsJson, extractedData.possibleEmailsJson) || !Intrinsics.areEqual(this.profileBasedInJson, extractedData.profileBasedInJson) || !Intrinsics.areEqual(this.syncedContactsJson, extractedData.syncedContactsJson)) {
                // One differing field is enough to make the instances unequal. For example,
                // blockedJson null on one side and an empty string on the other compare unequal,
                // because Intrinsics.areEqual treats null as equal only to null.
                return false;
            }
        }
        // Reached either through identity or after every field has compared equal.
        return true;
    }

    /**
     * Folds each field into a running int as h = (h + fieldHash) * 31, in the same field order
     * equals uses, so equal instances always hash alike. Null String and LikedSummary fields
     * contribute 0. The int arithmetic wraps on overflow, which does not affect consistency
     * between equal instances.
     */
    @Override
    public final int hashCode() {
        // Starts from the followers list hash, which ArrayList computes from its elements in
        // order. An empty list hashes to 1, so an empty followersJsonList gives 31 here.
        int hashCode = this.followersJsonList.hashCode() * 31;
        String str = this.followingJson;
        // Holds the hash of the last field only, and stays 0 when syncedContactsJson is null.
        int i = 0;
        // Worked step: with followersJsonList empty (31 so far) and followingJson null, this gives
        // (31 + 0) * 31 = 961.
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.unfollowedJson;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.pendingRequestsJson;
        int hashCode4 = (hashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        // Continuing the example with unfollowedJson and pendingRequestsJson also null, hashCode4
        // is 923521. With isHtmlFormat false this becomes (1237 + 923521) * 31 = 28667498.
        int hashCode5 = (Boolean.hashCode(this.isHtmlFormat) + hashCode4) * 31;
        String str4 = this.closeFriendsJson;
        int hashCode6 = (hashCode5 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.hideStoryFromJson;
        int hashCode7 = (hashCode6 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.restrictedJson;
        int hashCode8 = (hashCode7 + (str6 == null ? 0 : str6.hashCode())) * 31;
        String str7 = this.recentRequestsJson;
        int hashCode9 = (hashCode8 + (str7 == null ? 0 : str7.hashCode())) * 31;
        String str8 = this.blockedJson;
        int hashCode10 = (hashCode9 + (str8 == null ? 0 : str8.hashCode())) * 31;
        String str9 = this.favoritedJson;
        int hashCode11 = (hashCode10 + (str9 == null ? 0 : str9.hashCode())) * 31;
        String str10 = this.removedSuggestionsJson;
        int hashCode12 = (hashCode11 + (str10 == null ? 0 : str10.hashCode())) * 31;
        String str11 = this.loginActivityJson;
        int hashCode13 = (hashCode12 + (str11 == null ? 0 : str11.hashCode())) * 31;
        String str12 = this.logoutActivityJson;
        int hashCode14 = (hashCode13 + (str12 == null ? 0 : str12.hashCode())) * 31;
        String str13 = this.passwordChangeActivityJson;
        int hashCode15 = (hashCode14 + (str13 == null ? 0 : str13.hashCode())) * 31;
        String str14 = this.profilePrivacyChangesJson;
        int hashCode16 = (hashCode15 + (str14 == null ? 0 : str14.hashCode())) * 31;
        String str15 = this.profileStatusChangesJson;
        int hashCode17 = (hashCode16 + (str15 == null ? 0 : str15.hashCode())) * 31;
        String str16 = this.signupDetailsJson;
        int hashCode18 = (hashCode17 + (str16 == null ? 0 : str16.hashCode())) * 31;
        String str17 = this.profileChangesJson;
        int hashCode19 = (hashCode18 + (str17 == null ? 0 : str17.hashCode())) * 31;
        // The only non-String nullable field; its own hashCode must stay consistent with the
        // equality Intrinsics.areEqual applies to it.
        LikedSummary likedSummary2 = this.likedSummary;
        int hashCode20 = (hashCode19 + (likedSummary2 == null ? 0 : likedSummary2.hashCode())) * 31;
        // The list hash is written first here, but addition is commutative, so this is the same (h
        // + x) * 31 step. These three calls need non-null lists.
        int hashCode21 = (this.likedCommentsJsonList.hashCode() + hashCode20) * 31;
        int hashCode22 = (this.commentFilesJson.hashCode() + hashCode21) * 31;
        int hashCode23 = (this.mediaPostsJsonList.hashCode() + hashCode22) * 31;
        String str18 = this.reelsJson;
        int hashCode24 = (hashCode23 + (str18 == null ? 0 : str18.hashCode())) * 31;
        String str19 = this.storiesJson;
        int hashCode25 = (hashCode24 + (str19 == null ? 0 : str19.hashCode())) * 31;
        String str20 = this.searchesJson;
        int hashCode26 = (hashCode25 + (str20 == null ? 0 : str20.hashCode())) * 31;
        String str21 = this.linkHistoryJson;
        int hashCode27 = (hashCode26 + (str21 == null ? 0 : str21.hashCode())) * 31;
        String str22 = this.audienceInsightsJson;
        int hashCode28 = (hashCode27 + (str22 == null ? 0 : str22.hashCode())) * 31;
        String str23 = this.contentInteractionsJson;
        int hashCode29 = (hashCode28 + (str23 == null ? 0 : str23.hashCode())) * 31;
        String str24 = this.profilesReachedJson;
        int hashCode30 = (hashCode29 + (str24 == null ? 0 : str24.hashCode())) * 31;
        String str25 = this.liveVideosJson;
        int hashCode31 = (hashCode30 + (str25 == null ? 0 : str25.hashCode())) * 31;
        String str26 = this.savedPostsJson;
        int hashCode32 = (hashCode31 + (str26 == null ? 0 : str26.hashCode())) * 31;
        String str27 = this.savedCollectionsJson;
        int hashCode33 = (hashCode32 + (str27 == null ? 0 : str27.hashCode())) * 31;
        String str28 = this.savedMusicJson;
        int hashCode34 = (hashCode33 + (str28 == null ? 0 : str28.hashCode())) * 31;
        String str29 = this.storiesViewedJson;
        int hashCode35 = (hashCode34 + (str29 == null ? 0 : str29.hashCode())) * 31;
        String str30 = this.storyLikesJson;
        int hashCode36 = (hashCode35 + (str30 == null ? 0 : str30.hashCode())) * 31;
        String str31 = this.pollsJson;
        int hashCode37 = (hashCode36 + (str31 == null ? 0 : str31.hashCode())) * 31;
        String str32 = this.quizzesJson;
        int hashCode38 = (hashCode37 + (str32 == null ? 0 : str32.hashCode())) * 31;
        String str33 = this.questionsJson;
        int hashCode39 = (hashCode38 + (str33 == null ? 0 : str33.hashCode())) * 31;
        String str34 = this.emojiSlidersJson;
        int hashCode40 = (hashCode39 + (str34 == null ? 0 : str34.hashCode())) * 31;
        String str35 = this.countdownsJson;
        int hashCode41 = (hashCode40 + (str35 == null ? 0 : str35.hashCode())) * 31;
        String str36 = this.storyReactionStickerJson;
        int hashCode42 = (hashCode41 + (str36 == null ? 0 : str36.hashCode())) * 31;
        String str37 = this.avatarStoryReactionsJson;
        int hashCode43 = (hashCode42 + (str37 == null ? 0 : str37.hashCode())) * 31;
        String str38 = this.noteRepostJson;
        int hashCode44 = (hashCode43 + (str38 == null ? 0 : str38.hashCode())) * 31;
        String str39 = this.adsPostsViewedJson;
        int hashCode45 = (hashCode44 + (str39 == null ? 0 : str39.hashCode())) * 31;
        String str40 = this.adsVideosWatchedJson;
        int hashCode46 = (hashCode45 + (str40 == null ? 0 : str40.hashCode())) * 31;
        String str41 = this.adsPostsNotInterestedJson;
        int hashCode47 = (hashCode46 + (str41 == null ? 0 : str41.hashCode())) * 31;
        String str42 = this.adsProfilesNotInterestedJson;
        int hashCode48 = (hashCode47 + (str42 == null ? 0 : str42.hashCode())) * 31;
        String str43 = this.advertisersUsingYourInfoJson;
        int hashCode49 = (hashCode48 + (str43 == null ? 0 : str43.hashCode())) * 31;
        String str44 = this.adCategoriesUsedToReachYouJson;
        int hashCode50 = (hashCode49 + (str44 == null ? 0 : str44.hashCode())) * 31;
        String str45 = this.connectedAppsActiveJson;
        int hashCode51 = (hashCode50 + (str45 == null ? 0 : str45.hashCode())) * 31;
        String str46 = this.connectedAppsExpiredJson;
        int hashCode52 = (hashCode51 + (str46 == null ? 0 : str46.hashCode())) * 31;
        String str47 = this.possibleEmailsJson;
        int hashCode53 = (hashCode52 + (str47 == null ? 0 : str47.hashCode())) * 31;
        String str48 = this.profileBasedInJson;
        int hashCode54 = (hashCode53 + (str48 == null ? 0 : str48.hashCode())) * 31;
        String str49 = this.syncedContactsJson;
        // The final field is added without the trailing * 31, so the result is the last running
        // value plus this hash.
        if (str49 != null) {
            i = str49.hashCode();
        }
        return hashCode54 + i;
    }

    /**
     * Renders ClassName(field=value, ...) with every field in declaration order. Null fields print
     * as null, and lists print in ArrayList's bracketed, comma-separated form. The full text of
     * every payload is included, so the result can be as large as all payloads combined.
     */
    @Override
    public final String toString() {
        // Seeds the builder with the class name and the first field label, so every later label
        // starts with a comma and a space.
        StringBuilder sb = new StringBuilder("ExtractedData(followersJsonList=");
        sb.append(this.followersJsonList);
        sb.append(", followingJson=");
        sb.append(this.followingJson);
        sb.append(", unfollowedJson=");
        // Chained appends on the same StringBuilder give exactly the text that separate append
        // statements would; mixing the two styles does not change the output.
        sb.append(this.unfollowedJson).append(", pendingRequestsJson=").append(this.pendingRequestsJson).append(", isHtmlFormat=");
        sb.append(this.isHtmlFormat);
        sb.append(", closeFriendsJson=");
        sb.append(this.closeFriendsJson);
        sb.append(", hideStoryFromJson=");
        sb.append(this.hideStoryFromJson).append(", restrictedJson=").append(this.restrictedJson).append(", recentRequestsJson=");
        sb.append(this.recentRequestsJson).append(", blockedJson=").append(this.blockedJson).append(", favoritedJson=");
        sb.append(this.favoritedJson).append(", removedSuggestionsJson=").append(this.removedSuggestionsJson).append(", loginActivityJson=");
        sb.append(this.loginActivityJson).append(", logoutActivityJson=").append(this.logoutActivityJson).append(", passwordChangeActivityJson=");
        sb.append(this.passwordChangeActivityJson).append(", profilePrivacyChangesJson=").append(this.profilePrivacyChangesJson).append(", profileStatusChangesJson=");
        sb.append(this.profileStatusChangesJson).append(", signupDetailsJson=").append(this.signupDetailsJson).append(", profileChangesJson=");
        sb.append(this.profileChangesJson);
        sb.append(", likedSummary=");
        // Uses LikedSummary's own toString, or the text null when the field is null.
        sb.append(this.likedSummary);
        sb.append(", likedCommentsJsonList=");
        // A raw ArrayList still prints each element through its own toString inside brackets, such
        // as [a, b], and an empty list prints as [].
        sb.append(this.likedCommentsJsonList);
        sb.append(", commentFilesJson=");
        sb.append(this.commentFilesJson);
        sb.append(", mediaPostsJsonList=");
        sb.append(this.mediaPostsJsonList);
        sb.append(", reelsJson=");
        sb.append(this.reelsJson);
        sb.append(", storiesJson=");
        sb.append(this.storiesJson).append(", searchesJson=").append(this.searchesJson).append(", linkHistoryJson=");
        sb.append(this.linkHistoryJson).append(", audienceInsightsJson=").append(this.audienceInsightsJson).append(", contentInteractionsJson=");
        sb.append(this.contentInteractionsJson).append(", profilesReachedJson=").append(this.profilesReachedJson).append(", liveVideosJson=");
        sb.append(this.liveVideosJson).append(", savedPostsJson=").append(this.savedPostsJson).append(", savedCollectionsJson=");
        sb.append(this.savedCollectionsJson).append(", savedMusicJson=").append(this.savedMusicJson).append(", storiesViewedJson=");
        sb.append(this.storiesViewedJson).append(", storyLikesJson=").append(this.storyLikesJson).append(", pollsJson=");
        sb.append(this.pollsJson).append(", quizzesJson=").append(this.quizzesJson).append(", questionsJson=");
        sb.append(this.questionsJson).append(", emojiSlidersJson=").append(this.emojiSlidersJson).append(", countdownsJson=");
        sb.append(this.countdownsJson).append(", storyReactionStickerJson=").append(this.storyReactionStickerJson).append(", avatarStoryReactionsJson=");
        sb.append(this.avatarStoryReactionsJson).append(", noteRepostJson=").append(this.noteRepostJson).append(", adsPostsViewedJson=");
        sb.append(this.adsPostsViewedJson).append(", adsVideosWatchedJson=").append(this.adsVideosWatchedJson).append(", adsPostsNotInterestedJson=");
        sb.append(this.adsPostsNotInterestedJson).append(", adsProfilesNotInterestedJson=").append(this.adsProfilesNotInterestedJson).append(", advertisersUsingYourInfoJson=");
        sb.append(this.advertisersUsingYourInfoJson).append(", adCategoriesUsedToReachYouJson=").append(this.adCategoriesUsedToReachYouJson).append(", connectedAppsActiveJson=");
        sb.append(this.connectedAppsActiveJson).append(", connectedAppsExpiredJson=").append(this.connectedAppsExpiredJson).append(", possibleEmailsJson=");
        sb.append(this.possibleEmailsJson).append(", profileBasedInJson=").append(this.profileBasedInJson).append(", syncedContactsJson=");
        // The last field is followed by the closing parenthesis, and toString copies the builder's
        // contents into the returned String.
        return sb.append(this.syncedContactsJson).append(")").toString();
    }
}
