package home.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.analysis.AnalysisRepository;

import internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(application, "application");
        super(application);
        // Takes the repository from getInstance rather than building a new one per ViewModel.
        this.repository = AnalysisRepository.Companion.getInstance(application);
    }
}
