/*
 * Loads one of seven stored JSON lists through the view model's repository, with the file chosen
 * by caseIndex. invoke makes a fresh copy through create, keeping the same view model and index,
 * and runs invokeSuspend on it with the unit value. invokeSuspend first rethrows a failed incoming
 * result, then returns what loadList yields for the file name. Cases 0–5 each name their own file,
 * and any other index reads restricted.json.
 */
package app.extras.pages;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** Coroutine body that reads one of the stored extras lists. */
public final class ExtrasListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 blocked, 1 close_friends, 2 favorited, 3 hide_story_from, 4 recent_requests, 5
     * removed_suggestions, anything else restricted.
     */
    public final int caseIndex;
    public final ExtrasViewModel viewModel;

    /**
     * The arity of 2 given to super matches the two arguments invoke receives.
     */
    public ExtrasListLoader(ExtrasViewModel extrasViewModel, Continuation continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.viewModel = extrasViewModel;
    }

    /**
     * Each run builds a fresh copy through create and starts it with the unit value.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (this.caseIndex) {
            case 0:
                return ((ExtrasListLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ExtrasListLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((ExtrasListLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((ExtrasListLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((ExtrasListLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((ExtrasListLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ExtrasListLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * The value argument is ignored and only the view model and index are copied; any index above
     * 5 or below 0 becomes 6, which still maps to restricted.json.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                return new ExtrasListLoader(this.viewModel, continuation, 0);
            case 1:
                return new ExtrasListLoader(this.viewModel, continuation, 1);
            case 2:
                return new ExtrasListLoader(this.viewModel, continuation, 2);
            case 3:
                return new ExtrasListLoader(this.viewModel, continuation, 3);
            case 4:
                return new ExtrasListLoader(this.viewModel, continuation, 4);
            case 5:
                return new ExtrasListLoader(this.viewModel, continuation, 5);
            default:
                return new ExtrasListLoader(this.viewModel, continuation, 6);
        }
    }

    /**
     * throwOnFailure rethrows when result carries a failure, so a failed resume never reaches
     * loadList.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.caseIndex) {
            case 0:
                ResultKt.throwOnFailure(result);
                return this.viewModel.appServices.loadList("blocked.json");
            case 1:
                ResultKt.throwOnFailure(result);
                return this.viewModel.appServices.loadList("close_friends.json");
            case 2:
                ResultKt.throwOnFailure(result);
                return this.viewModel.appServices.loadList("favorited.json");
            case 3:
                ResultKt.throwOnFailure(result);
                return this.viewModel.appServices.loadList("hide_story_from.json");
            case 4:
                ResultKt.throwOnFailure(result);
                return this.viewModel.appServices.loadList("recent_requests.json");
            case 5:
                ResultKt.throwOnFailure(result);
                return this.viewModel.appServices.loadList("removed_suggestions.json");
            default:
                ResultKt.throwOnFailure(result);
                return this.viewModel.appServices.loadList("restricted.json");
        }
    }
}
