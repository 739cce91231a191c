/*
 * Runs on a coroutine to read the three user lists from the repository into the view model and
 * publish them sorted. Variant 0 also posts the analysis metadata and always rereads the lists.
 * Variant 1, launched by setSortOrder, rereads them only while the view model's loaded flag is
 * false, so a later sort change just re-sorts the lists held in memory. Both variants end in
 * applySortToAll.
 */
package app.results;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadListsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // 0: also publishes the analysis and always reloads the lists; otherwise the lists are read only once
    public final int kind;
    public final ResultsViewModel viewModel;
    public final SortOrder sortOrder;

    public LoadListsCoroutine(ResultsViewModel viewModel, SortOrder sortOrder, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.viewModel = viewModel;
        this.sortOrder = sortOrder;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh copy through create, then runs its body with Unit as the resume
        // value.
        return ((LoadListsCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps this instance's kind, view model and sort order; only the continuation
        // changes.
        switch (this.kind) {
            case 0:
                return new LoadListsCoroutine(this.viewModel, this.sortOrder, continuation, 0);
            default:
                return new LoadListsCoroutine(this.viewModel, this.sortOrder, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0: {
                // Rethrows if the value passed in is a failure result. The body has no suspension
                // points, so it runs straight through once.
                ResultKt.throwOnFailure(obj);
                this.viewModel.analysisLive.postValue(this.viewModel.repository.loadMeta());
                this.viewModel.followingBackUsers = this.viewModel.repository.loadList("not_following_back.json");
                this.viewModel.notFollowedBackUsers = this.viewModel.repository.loadList("not_followed_back.json");
                this.viewModel.mutualUsers = this.viewModel.repository.loadList("mutuals.json");
                // Set only after all three lists are assigned, so a variant 1 run that sees it
                // true finds all three lists in place.
                this.viewModel.loaded = true;
                ResultsViewModel.applySortToAll(this.viewModel, this.sortOrder);
                return Unit.INSTANCE;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                if (!this.viewModel.loaded) {
                    this.viewModel.followingBackUsers = this.viewModel.repository.loadList("not_following_back.json");
                    this.viewModel.notFollowedBackUsers = this.viewModel.repository.loadList("not_followed_back.json");
                    this.viewModel.mutualUsers = this.viewModel.repository.loadList("mutuals.json");
                    this.viewModel.loaded = true;
                }
                // Runs whether or not the lists were just read, so every sort change republishes
                // all three lists.
                ResultsViewModel.applySortToAll(this.viewModel, this.sortOrder);
                return Unit.INSTANCE;
            }
        }
    }
}
