/*
 * Finishes share-card generation on either the activity or the results screen. invoke builds a
 * fresh copy through create and runs that copy's invokeSuspend once with Unit. The body first
 * rethrows a failed result, then checks that the fragment is still added before it touches the
 * view. The body has no suspension point, so it always completes in one pass and returns Unit.
 */
package app.analytics.loaders;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zentevo.analytics.R;
import com.zentevo.analytics.ui.activity.ActivityFragment;
import com.zentevo.analytics.ui.results.ResultsFragment;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import app.ui.CardPreviewAnimator;

/**
 * Hides the generating indicator and shows the share-card preview while the fragment is still
 * added. kind 0 serves the activity screen, any other kind the results screen.
 */
public final class CardGenerationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int kind;

    public final Fragment fragment;
    public final View         view;
    public final Uri          uri;

    public CardGenerationCoroutine(Fragment fragment, View view, Uri uri, Continuation completion, int kind) {
        // Arity 2 matches the (scope, continuation) form of invoke below; completion is the
        // continuation resumed when the body finishes.
        super(2, completion);
        this.kind = kind;
        this.fragment = fragment;
        this.view = view;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // Both branches are identical: the copy from create does the work, so this instance's own
        // fields are only read, never run.
        switch (kind) {
            case 0:
                ((CardGenerationCoroutine)
                        create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((CardGenerationCoroutine)
                        create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (kind) {
            case 0:
                // A kind 0 instance holding a fragment other than ActivityFragment fails this cast
                // with ClassCastException; the default branch rebuilds with kind 1 whatever
                // non-zero kind this instance had.
                return new CardGenerationCoroutine((ActivityFragment) fragment,
                        this.view, this.uri, completion, 0);
            default:
                return new CardGenerationCoroutine((ResultsFragment) fragment,
                        this.view, this.uri, completion, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure if the coroutine resumed with one, before any view is touched.
        ResultKt.throwOnFailure(result);
        switch (kind) {
            case 0:
                Fragment activityFragment = (ActivityFragment) this.fragment;
                // If the fragment has been removed in the meantime, nothing in the view changes
                // and only Unit is returned.
                if (activityFragment.isAdded()) {
                    View loading = this.view.findViewById(R.id.layoutGenerating);
                    // findViewById returns null when the id is absent from this view; this check
                    // then throws with the given message rather than failing later at
                    // setVisibility.
                    Intrinsics.checkNotNullExpressionValue(loading, "findViewById(...)");
                    loading.setVisibility(View.GONE);
                    CardPreviewAnimator.showPreview(activityFragment, this.view, this.uri);
                }
                return Unit.INSTANCE;
            default:
                Fragment resultsFragment = (ResultsFragment) this.fragment;
                if (resultsFragment.isAdded()) {
                    // Unlike the kind 0 branch, a missing layoutGenerating here fails as a plain
                    // NullPointerException at setVisibility.
                    this.view.findViewById(R.id.layoutGenerating).setVisibility(View.GONE);
                    CardPreviewAnimator.showPreview(resultsFragment, this.view, this.uri);
                }
                return Unit.INSTANCE;
        }
    }
}
