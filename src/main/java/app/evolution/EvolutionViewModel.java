/*
 * Holds the evolution screen's live data in three MutableLiveData objects: the evolution result, a
 * loading flag starting at false, and a date starting at 0. Every other field is an alias of one
 * of these three. A value set through any alias therefore reaches observers of all its aliases.
 */
package app.evolution;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class EvolutionViewModel extends AndroidViewModel {
    public final MutableLiveData evolutionSource;
    public final MutableLiveData evolution;
    public final MutableLiveData loadingSource = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData loading = this.loadingSource;
    public final MutableLiveData dateSource = new MutableLiveData(0L);
    public final MutableLiveData date = this.dateSource;
    /** The names the evolution screen reads: data = evolution, error = date (the analysis date), mutableLoading = loadingSource. */
    public final MutableLiveData data;
    public final MutableLiveData error = this.dateSource;
    public final MutableLiveData mutableLoading = this.loadingSource;

    public EvolutionViewModel(Application application) {
        super(application);
        this.evolutionSource = new MutableLiveData();
        this.evolution = this.evolutionSource;
        this.data = this.evolutionSource;
        Intrinsics.checkNotNullParameter(application, "application");
    }
}
