/*
 * Holds the analysis screen's state as LiveData, starting at IdleState, and launches a background
 * AnalysisJob for a picked file. state and mutableState are the same object, exposed under two
 * names; queue holds the step labels published during the current run.
 */
package analysis;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AnalysisViewModel extends AndroidViewModel {
    public Uri selectedUri;
    public final MutableLiveData mutableState;
    public final MutableLiveData state;
    public final ArrayList queue;

    public AnalysisViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        MutableLiveData liveState = new MutableLiveData(IdleState.INSTANCE);
        this.mutableState = liveState;
        this.state = liveState;
        this.queue = new ArrayList();
    }

    public final void startAnalysis(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // Starting is refused while a ProcessingState is current, so repeated taps don't launch
        // overlapping jobs.
        if (!(this.mutableState.getValue() instanceof ProcessingState)) {
            this.selectedUri = uri;
            // Clearing before launch makes the new run's step list start empty.
            this.queue.clear();
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new AnalysisJob(this, uri));
        }
    }
}
