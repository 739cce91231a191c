/*
 * Holds the repository and the LiveData streams for the security screen, each starting as an empty
 * list. The login, device and status fields alias the history, session and alert streams.
 */
package security;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import app.analysis.AnalysisRepository;

import kotlin.collections.EmptyList;

public final class SecurityViewModel extends AndroidViewModel {
    public final AnalysisRepository repository;
    /**
     * Every stream starts with an empty list, so observers get a non-null list before any data
     * arrives.
     */
    public final MutableLiveData historyEvents = new MutableLiveData(EmptyList.INSTANCE);
    public final MutableLiveData loginEvents;
    public final MutableLiveData sessionEvents = new MutableLiveData(EmptyList.INSTANCE);
    public final MutableLiveData deviceEvents;
    public final MutableLiveData alertEvents = new MutableLiveData(EmptyList.INSTANCE);
    public final MutableLiveData statusEvents;

    public SecurityViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        AnalysisRepository analysisRepository =
                AnalysisRepository.cache.getInstance(application);
        this.repository = analysisRepository;
        // Field initializers run before this body, so historyEvents is already set. Both names now
        // refer to the same LiveData object, and a value posted through either reaches observers
        // of both.
        this.loginEvents = historyEvents;
        this.deviceEvents = sessionEvents;
        this.statusEvents = alertEvents;
    }
}
