package app.extras.pages;

import b7.p_2;

import k7.r_2;

import p6.j_2;

/** Coroutine body that reads one of the stored extras lists. */
public final class AnimationAssetLoader extends u6.g_2 implements p_2 {
    /**
     * caseIndex picks which stored list this coroutine reads; the index is not the tab order.
     */
    public final int caseIndex;
    public final ExtrasViewModel viewModel;

    public AnimationAssetLoader(ExtrasViewModel extrasViewModel, s6.d_2 continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.viewModel = extrasViewModel;
    }

    /**
     * Each run builds a fresh copy through h and starts it with the unit value.
     */
    @Override // b7.p_2
    public final Object e(Object scope, Object continuation) {
        switch (this.caseIndex) {
            case 0:
                return ((AnimationAssetLoader) h((r_2) scope, (s6.d_2) continuation)).i(j_2.a);
            case 1:
                return ((AnimationAssetLoader) h((r_2) scope, (s6.d_2) continuation)).i(j_2.a);
            case 2:
                return ((AnimationAssetLoader) h((r_2) scope, (s6.d_2) continuation)).i(j_2.a);
            case 3:
                return ((AnimationAssetLoader) h((r_2) scope, (s6.d_2) continuation)).i(j_2.a);
            case 4:
                return ((AnimationAssetLoader) h((r_2) scope, (s6.d_2) continuation)).i(j_2.a);
            case 5:
                return ((AnimationAssetLoader) h((r_2) scope, (s6.d_2) continuation)).i(j_2.a);
            default:
                return ((AnimationAssetLoader) h((r_2) scope, (s6.d_2) continuation)).i(j_2.a);
        }
    }

    @Override
    public final s6.d_2 h(Object value, s6.d_2 continuation) {
        switch (this.caseIndex) {
            case 0:
                return new AnimationAssetLoader(this.viewModel, continuation, 0);
            case 1:
                return new AnimationAssetLoader(this.viewModel, continuation, 1);
            case 2:
                return new AnimationAssetLoader(this.viewModel, continuation, 2);
            case 3:
                return new AnimationAssetLoader(this.viewModel, continuation, 3);
            case 4:
                return new AnimationAssetLoader(this.viewModel, continuation, 4);
            case 5:
                return new AnimationAssetLoader(this.viewModel, continuation, 5);
            default:
                return new AnimationAssetLoader(this.viewModel, continuation, 6);
        }
    }

    @Override
    public final Object i(Object result) {
        t6.a_2 suspended = t6.a_2.COROUTINE_SUSPENDED;
        switch (this.caseIndex) {
            case 0:
                // Rethrows a failure handed in as the result before any load begins.
                r2.f_2.X(result);
                // Index 0 reads blocked, 1 close friends, 2 favorited, 3 hide story, 4 recent
                // requests, 5 removed suggestions and any other value restricted.
                return this.viewModel.appServices.loadList("blocked.json");
            case 1:
                r2.f_2.X(result);
                return this.viewModel.appServices.loadList("close_friends.json");
            case 2:
                r2.f_2.X(result);
                return this.viewModel.appServices.loadList("favorited.json");
            case 3:
                r2.f_2.X(result);
                return this.viewModel.appServices.loadList("hide_story_from.json");
            case 4:
                r2.f_2.X(result);
                return this.viewModel.appServices.loadList("recent_requests.json");
            case 5:
                r2.f_2.X(result);
                return this.viewModel.appServices.loadList("removed_suggestions.json");
            default:
                r2.f_2.X(result);
                return this.viewModel.appServices.loadList("restricted.json");
        }
    }
}
