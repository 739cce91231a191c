package analysis;

import android.net.Uri;

import com.zentevo.analytics.data.model.AnalysisResult;

import app.analysis.AnalysisRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

import support.CrashReporter;

/**
 * The analysis run launched by AnalysisViewModel.startAnalysis on the background dispatcher: it
 * analyzes the picked zip, publishing each step through DispatchLambda kind 0, then posts
 * SuccessState, or ErrorState with InitialState when the zip has no followers files, or with a
 * GenericError carrying the failure's message.
 */
public final class AnalysisJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AnalysisViewModel viewModel;
    public final Uri uri;

    public AnalysisJob(AnalysisViewModel viewModel, Uri uri) {
        this.viewModel = viewModel;
        this.uri = uri;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        AnalysisRepository repository = AnalysisRepository.cache.getInstance(viewModel.getApplication());
        // A new LongRef is made for each run, so runs never share one.
        DispatchLambda stepListener = new DispatchLambda(viewModel, 0, new Ref.LongRef());
        AnalysisState outcome;
        // Only Exception is caught. An Error propagates, and no state is posted.
        try {
            AnalysisResult result = repository.analyze(uri, stepListener);
            outcome = new SuccessState(result);
        } catch (Exception e) {
            // Only this exact message maps to InitialState. Any other IllegalArgumentException
            // becomes a GenericError.
            if (e instanceof IllegalArgumentException && "NO_FOLLOWERS_FILES".equals(e.getMessage())) {
                outcome = new ErrorState(InitialState.INSTANCE);
            } else {
                String message = e.getMessage();
                // Falls back to toString when the exception has no message, so the error text is
                // never null.
                outcome = new ErrorState(new GenericError(message != null ? message : e.toString()));
            }
        }
        // postValue is used because this runs off the main thread. The state is posted before the
        // widget refresh.
        viewModel.mutableState.postValue(outcome);
        if (outcome instanceof SuccessState) {
            // Placed home-screen widgets show the new analysis' numbers.
            CrashReporter.refresh(viewModel.getApplication());
        }
        return Unit.INSTANCE;
    }
}
