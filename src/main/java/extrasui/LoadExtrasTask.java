package extrasui;

import androidx.lifecycle.MutableLiveData;

import app.extras.pages.ExtrasListLoader;
import app.extras.pages.ExtrasViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Reads the seven stored extras lists (on the dispatcher it is launched on) and posts each to its
 * live data in the view model. The loader index order is ExtrasListLoader's: blocked, close
 * friends, favorited, hide story from, recent requests, removed suggestions, restricted.
 */
public final class LoadExtrasTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExtrasViewModel viewModel;

    public LoadExtrasTask(ExtrasViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((LoadExtrasTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        // Every run gets a new instance bound to the same view model.
        return new LoadExtrasTask(viewModel, continuation);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        // Rethrows first if the coroutine was resumed with a failure, so no list is read in that
        // case.
        ResultKt.throwOnFailure(obj);
        // The array order must match ExtrasListLoader's index order, because index i picks the
        // list. Reordering either one posts lists to the wrong live data.
        MutableLiveData[] targets = {viewModel.blockedData, viewModel.closeFriendsData, viewModel.favoritedData,
                viewModel.hideStoryData, viewModel.recentRequestsData, viewModel.removedData, viewModel.restrictedData};
        for (int i = 0; i < targets.length; i++) {
            // postValue works from any thread. The loader runs synchronously here, so the lists
            // are read one after another.
            targets[i].postValue(new ExtrasListLoader(viewModel, null, i).invokeSuspend(Unit.INSTANCE));
        }
        return Unit.INSTANCE;
    }
}
