package lambdas;

import home.ui.FollowersViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The home screen's refresh job, launched on the IO dispatcher: reloads the stored analysis and
 * its history into the view model. {@link #kind} is the caller's tag (2 = home refresh).
 */
public final class CoroutineTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final FollowersViewModel viewModel;
    public final int kind;

    public CoroutineTask(FollowersViewModel viewModel, Continuation<? super Unit> completion, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The job's result is always Unit, so its completion says nothing about whether the
        // refresh found data.
        viewModel.refresh();
        return Unit.INSTANCE;
    }
}
