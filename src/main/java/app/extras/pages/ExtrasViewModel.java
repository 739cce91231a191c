package app.extras.pages;

import android.app.Application;

import androidx.lifecycle.e0_2;

import c7.j_2;

import q6.s_2;

import app.analysis.AnalysisRepository;

/**
 * Holds the seven extras lists as live data, each starting empty until loaded.
 */
public final class ExtrasViewModel extends androidx.lifecycle.a_2 {
    public final AnalysisRepository appServices;
    public final e0_2 blockedData;
    public final e0_2 blocked;
    public final e0_2 closeFriendsData;
    public final e0_2 closeFriends;
    public final e0_2 favoritedData;
    public final e0_2 favorited;
    public final e0_2 hideStoryData;
    public final e0_2 hideStory;
    public final e0_2 recentRequestsData;
    public final e0_2 recentRequests;
    public final e0_2 removedData;
    public final e0_2 removed;
    public final e0_2 restrictedData;
    public final e0_2 restricted;

    public ExtrasViewModel(Application application) {
        super(application);
        j_2.e(application, "application");
        // The repository is one shared instance per application, not per view model.
        this.appServices = AnalysisRepository.Companion.getInstance(application);
        // All seven start with the same shared empty list, so observers see size zero before
        // loading finishes.
        s_2 empty = s_2.e;
        // Each list is held once; the second field exposes the same instance.
        this.closeFriendsData = new e0_2(empty);
        this.closeFriends = this.closeFriendsData;
        this.hideStoryData = new e0_2(empty);
        this.hideStory = this.hideStoryData;
        this.restrictedData = new e0_2(empty);
        this.restricted = this.restrictedData;
        this.recentRequestsData = new e0_2(empty);
        this.recentRequests = this.recentRequestsData;
        this.blockedData = new e0_2(empty);
        this.blocked = this.blockedData;
        this.favoritedData = new e0_2(empty);
        this.favorited = this.favoritedData;
        this.removedData = new e0_2(empty);
        this.removed = this.removedData;
    }
}
