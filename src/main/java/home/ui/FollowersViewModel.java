package home.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.analysis.AnalysisRepository;

import com.zentevo.analytics.data.model.AnalysisResult;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * ViewModel for the home screen; each live data is also exposed through a second field.
 */
public final class FollowersViewModel extends AndroidViewModel {

    public final AnalysisRepository repository;

    public final MutableLiveData mutableAnalysis = new MutableLiveData();
    /**
     * Both fields hold the same object, so any write through either one reaches every observer.
     */
    public final MutableLiveData analysis = mutableAnalysis;


    public final MutableLiveData mutableChartPoints = new MutableLiveData();
    public final MutableLiveData chartPoints = mutableChartPoints;

    public final MutableLiveData mutableTrend = new MutableLiveData();
    public final MutableLiveData trend = mutableTrend;

    public FollowersViewModel(final Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // Takes the repository from getInstance rather than building a new one per ViewModel.
        this.repository = AnalysisRepository.Companion.getInstance(application);
    }

    /**
     * The refresh job (run off the main thread): posts the last analysis (null when there is none),
     * the follower count of each history entry, oldest first, and the change between the last two
     * entries (null with fewer than two).
     */
    public final void refresh() {
        mutableAnalysis.postValue(repository.loadMeta());
        List<AnalysisResult> history = repository.loadHistory();
        List<Integer> followerCounts = new ArrayList<>(history.size());
        for (AnalysisResult entry : history) {
            followerCounts.add(entry.getFollowersCount());
        }
        mutableChartPoints.postValue(followerCounts);
        if (history.size() >= 2) {
            AnalysisResult previous = history.get(history.size() - 2);
            AnalysisResult last = history.get(history.size() - 1);
            mutableTrend.postValue(new FollowersDelta(last.getFollowersCount() - previous.getFollowersCount(),
                    last.getNotFollowingBackCount() - previous.getNotFollowingBackCount()));
        } else {
            mutableTrend.postValue(null);
        }
    }
}
