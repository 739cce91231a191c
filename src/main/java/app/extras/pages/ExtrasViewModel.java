/*
 * Holds the seven list values for the extras screen, each starting as the empty list, and the
 * repository obtained from getInstance with the application. ExtrasListLoader reads the list files
 * through that repository. The two fields of each pair name one object, so a value set through
 * either field is seen through both.
 */
package app.extras.pages;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import app.analysis.AnalysisRepository;

public final class ExtrasViewModel extends AndroidViewModel {
    public final AnalysisRepository appServices;
    public final MutableLiveData blockedData;
    public final MutableLiveData blocked;
    public final MutableLiveData closeFriendsData;
    public final MutableLiveData closeFriends;
    public final MutableLiveData favoritedData;
    public final MutableLiveData favorited;
    public final MutableLiveData hideStoryData;
    public final MutableLiveData hideStory;
    public final MutableLiveData recentRequestsData;
    public final MutableLiveData recentRequests;
    public final MutableLiveData removedData;
    public final MutableLiveData removed;
    public final MutableLiveData restrictedData;
    public final MutableLiveData restricted;

    public ExtrasViewModel(Application application) {
        super(application);
        // A null application throws here, after super has already run.
        Intrinsics.checkNotNullParameter(application, "application");
        this.appServices = AnalysisRepository.Companion.getInstance(application);
        // One shared EmptyList start value means observers get an empty list, not null, before
        // anything loads.
        EmptyList empty = EmptyList.INSTANCE;
        // Each list is held once; the second field exposes the same instance.
        this.closeFriendsData = new MutableLiveData(empty);
        this.closeFriends = this.closeFriendsData;
        this.hideStoryData = new MutableLiveData(empty);
        this.hideStory = this.hideStoryData;
        this.restrictedData = new MutableLiveData(empty);
        this.restricted = this.restrictedData;
        this.recentRequestsData = new MutableLiveData(empty);
        this.recentRequests = this.recentRequestsData;
        this.blockedData = new MutableLiveData(empty);
        this.blocked = this.blockedData;
        this.favoritedData = new MutableLiveData(empty);
        this.favorited = this.favoritedData;
        this.removedData = new MutableLiveData(empty);
        this.removed = this.removedData;
    }
}
