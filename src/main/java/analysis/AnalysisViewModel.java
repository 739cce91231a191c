package analysis;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.p_2;
import androidx.lifecycle.q0_2;

import coroutines.DispatcherSet;
import coroutines.Launchers;

import java.util.ArrayList;

import runtime.Checks;

/**
 * Keeps analysis state as live data, starting idle, plus the queue of steps shown so far.
 */
public final class AnalysisViewModel extends AndroidViewModel {
    public Uri selectedUri;
    public final e0_2 mutableState;
    public final e0_2 state;
    public final ArrayList queue;

    public AnalysisViewModel(Application application) {
        super(application);
        Checks.checkNotNullParameter(application, "application");
        e0_2 liveState = new e0_2(IdleState.INSTANCE);
        this.mutableState = liveState;
        this.state = liveState;
        this.queue = new ArrayList();
    }

    public final void startAnalysis(Uri uri) {
        Checks.checkNotNullParameter(uri, "uri");
        // A request made while processing is ignored, so only one analysis runs at a time.
        if (!(this.mutableState.d() instanceof ProcessingState)) {
            this.selectedUri = uri;
            // Clears steps from the last run before the new job starts adding to them.
            this.queue.clear();
            Launchers.launch(q0_2.g(this), DispatcherSet.background, new p_2(this, uri, null, 1), 2);
        }
    }
}
