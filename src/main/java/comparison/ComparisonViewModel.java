package comparison;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.analysis.AnalysisRepository;
import app.analysis.RelationsResult;

/**
 * Compares a second export with the stored lists. {@link #results} holds the screen's state: null
 * before any comparison, then analysing, then the differences or a failure. Nothing is written.
 */
public final class ComparisonViewModel extends AndroidViewModel {
    public final AnalysisRepository repository;
    public final MutableLiveData<State> results = new MutableLiveData<>();

    public ComparisonViewModel(Application application) {
        super(application);
        this.repository = AnalysisRepository.Companion.getInstance(application);
    }

    /** Reads the picked zip off the main thread; a zip that cannot be read gives a failed state. */
    public final void compare(Uri zipUri) {
        // setValue must run on the main thread. It makes the analysing state visible before any
        // background work starts, and it clears the previous result.
        results.setValue(new State(true, null, false));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> {
                    try {
                        // The progress callback ignores each step, so the screen gets no progress
                        // between analysing and the result.
                        RelationsResult relations = repository.computeRelations(zipUri, step -> Unit.INSTANCE);
                        // Posted from the IO thread. If two posts land before the main thread
                        // runs, only the last is delivered.
                        results.postValue(new State(false, relations, false));
                    } catch (Exception e) {
                        // Any exception from reading or comparing ends in the same failed state
                        // with no lists. The cause is not kept.
                        results.postValue(new State(false, null, true));
                    }
                    return Unit.INSTANCE;
                });
    }

    public static final class State {
        public final boolean analyzing;
        /** The four lists; null while analysing or after a failure. */
        public final RelationsResult relations;
        public final boolean failed;

        /**
         * The states built here never have analyzing and failed both true. Relations is non-null
         * only when both are false.
         */
        public State(boolean analyzing, RelationsResult relations, boolean failed) {
            this.analyzing = analyzing;
            this.relations = relations;
            this.failed = failed;
        }
    }
}
