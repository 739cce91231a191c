package app.analytics.loaders;

import androidx.lifecycle.LifecycleOwnerKt;

import com.zentevo.analytics.data.model.InstagramUser;
import com.zentevo.analytics.data.model.TagCount;
import com.zentevo.analytics.ui.activity.ActivityFragment;
import com.zentevo.analytics.ui.results.ResultsFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import app.results.UserListFragment;

import tasks.UserActionTask;

import ui.UiUtils;

/**
 * Deferred callbacks: kind 0 opens the tag's profile, kind 1 pops the back stack down to an
 * entry, kind 2 marks transitions complete once a fragment's view model is cleared, kind 3 finds
 * the next regex match, kind 4 and the default launch a user action from the results screens.
 */
public final class DeferredAction implements Function0 {

    public final int kind;
    public final Object target;
    public final Object payload;

    public DeferredAction(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                String username = ((TagCount) payload).getName();
                UiUtils.openProfile(((ActivityFragment) target).requireContext(), username);
                return Unit.INSTANCE;
            case 4:
                ResultsFragment fragment2 = (ResultsFragment) target;
                InstagramUser user = (InstagramUser) payload;
                // The task is tied to the view lifecycle, so it is cancelled when the view is
                // destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment2.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UserActionTask(user, fragment2, null, 2));
                return Unit.INSTANCE;
            default:
                UserListFragment fragment = (UserListFragment) target;
                InstagramUser user2 = (InstagramUser) payload;
                // Same as kind 4 but for the user list screen, with task mode 3 in place of 2.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UserActionTask(user2, fragment, null, 3));
                return Unit.INSTANCE;
        }
    }
}
