package security;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.e0_2;

import checks.Checks;

import app.analysis.AnalysisRepository;

import collections.EmptyItems;

/**
 * Each second holder is the same object as the first of its pair, so loginEvents and historyEvents
 * share one value, as do sessionEvents and deviceEvents, and alertEvents and statusEvents.
 */
public final class SecurityViewModel extends AndroidViewModel {
    public final AnalysisRepository repository;
    /**
     * Starts empty so observers see an empty list before any data loads.
     */
    public final e0_2 historyEvents = new e0_2(EmptyItems.INSTANCE);
    public final e0_2 loginEvents;
    public final e0_2 sessionEvents = new e0_2(EmptyItems.INSTANCE);
    public final e0_2 deviceEvents;
    public final e0_2 alertEvents = new e0_2(EmptyItems.INSTANCE);
    public final e0_2 statusEvents;

    public SecurityViewModel(Application application) {
        super(application);
        Checks.checkNotNullParameter(application, "application");
        AnalysisRepository analysisRepository =
                AnalysisRepository.cache.getInstance(application);
        this.repository = analysisRepository;
        this.loginEvents = historyEvents;
        this.deviceEvents = sessionEvents;
        this.statusEvents = alertEvents;
    }
}
