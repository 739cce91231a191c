package tasks;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.results.UserAdapter;
import app.results.UserListFragment;
import app.ui.MotionUtils;
import app.ui.RemoteSubmitter;

import com.zentevo.analytics.R;
import com.zentevo.analytics.data.model.InstagramUser;
import com.zentevo.analytics.ui.results.ResultsFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Sends a famous-account nomination once its dialog is confirmed. mode 2 serves the results
 * screen, mode 3 a user list page. The request runs on the IO dispatcher; back on the main thread
 * a success marks the user as nominated in the queue store and rebinds the rows, a failure shows
 * a message so the user can try again.
 */
public final class UserActionTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /** Started on the fragment's scope. */
    public static final int PHASE_START = 0;
    /** Sends the request (IO). */
    public static final int PHASE_SEND = 1;
    /** Shows the outcome (main thread). */
    public static final int PHASE_DONE = 2;

    public final InstagramUser user;
    public final Fragment fragment;
    public final int mode;
    public int phase;
    public boolean success;
    public Object scope;

    public UserActionTask(InstagramUser user, Fragment fragment, Continuation continuation, int mode) {
        super(2, continuation);
        this.user = user;
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Builds a fresh task bound to the scope and runs it at once.
        return ((UserActionTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        UserActionTask task = new UserActionTask(user, fragment, continuation, mode);
        // Copying phase and success lets a task made by next resume at its own step with the
        // result it carries.
        task.phase = phase;
        task.success = success;
        task.scope = value;
        return task;
    }

    /**
     * Each hop is a new task with no parent continuation; launch binds it to the scope through
     * create.
     */
    private UserActionTask next(int nextPhase, boolean sent) {
        UserActionTask task = new UserActionTask(user, fragment, null, mode);
        task.phase = nextPhase;
        task.success = sent;
        return task;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here, before any phase runs.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        switch (phase) {
            case PHASE_START:
                // Hops to IO so the network request never runs on the main thread.
                BuildersKt.launch(coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, next(PHASE_SEND, false));
                return Unit.INSTANCE;
            case PHASE_SEND: {
                // A blocking send whose boolean result travels to the main-thread task as success.
                boolean sent = new RemoteSubmitter(1, user.getUsername()).submit();
                // The outcome goes back to Main because it touches views and the adapter.
                BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, next(PHASE_DONE, sent));
                return Unit.INSTANCE;
            }
            default:
                showResult();
                return Unit.INSTANCE;
        }
    }

    private void showResult() {
        // The fragment may be gone when the request returns. Then nothing is stored or shown.
        if (!fragment.isAdded()) {
            return;
        }
        View root = fragment.getView();
        if (success) {
            UserAdapter adapter;
            // Any mode other than 2 takes the user list branch; a fragment of the wrong type fails
            // on the cast.
            if (mode == 2) {
                ResultsFragment results = (ResultsFragment) fragment;
                results.queueManager.addNominatedUser(user.getUsername());
                adapter = results.userAdapter;
            } else {
                UserListFragment list = (UserListFragment) fragment;
                list.queueManager.addNominatedUser(user.getUsername());
                adapter = list.adapter;
            }
            if (adapter != null) {
                // Rebinds every row after the queue store changed.
                adapter.refreshAll();
            }
            if (root != null) {
                MotionUtils.showSuccess(root, fragment.getString(R.string.lbl_results_nominate_sent, user.getUsername()));
            }
        } else if (root != null) {
            MotionUtils.showError(root, fragment.getString(R.string.lbl_results_nominate_failed));
        }
    }
}
