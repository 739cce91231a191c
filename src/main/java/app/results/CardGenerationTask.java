package app.results;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import app.analytics.loaders.CardGenerationCoroutine;
import app.ui.MotionUtils;
import app.ui.ShareCardData;
import app.ui.ShareCardRenderer;
import app.ui.StatEntry;

import com.zentevo.analytics.R;
import com.zentevo.analytics.data.model.AnalysisResult;
import com.zentevo.analytics.ui.results.ResultsFragment;

import java.util.ArrayList;
import java.util.List;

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
 * Builds the results share card from the stats picked in the preview dialog, renders it on the
 * calling (background) dispatcher and then hands the card Uri to the preview on the main thread.
 * The slots of selected follow the dialog's chips: following, not following back, mutuals, not
 * followed back, reciprocity, trend.
 */
public final class CardGenerationTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResultsFragment fragment;
    /**
     * Needs at least six slots. selected[5] is read on every build, even when no trend can be
     * shown.
     */
    public final boolean[] selected;
    public final AnalysisResult result;
    public final View cardView;
    public Object scope;

    public CardGenerationTask(ResultsFragment fragment, boolean[] selected, AnalysisResult result, View cardView, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.selected = selected;
        this.result = result;
        this.cardView = cardView;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((CardGenerationTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        CardGenerationTask task = new CardGenerationTask(fragment, selected, result, cardView, continuation);
        // scope is set only here, and invokeSuspend casts it to launch the main-thread step, so
        // the task must run through create, as invoke does.
        task.scope = value;
        return task;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // requireContext throws IllegalStateException if the fragment is detached. Only the
        // application context reaches the renderer.
        Context ctx = fragment.requireContext().getApplicationContext();
        Uri uri = ShareCardRenderer.renderShareCard(ctx, buildCardData(ctx, fragment.getViewModel().repository.loadHistory()));
        // cardView is passed on and used only in the main-thread coroutine, together with the
        // rendered Uri.
        BuildersKt.launch((CoroutineScope) scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new CardGenerationCoroutine(fragment, cardView, uri, null, 1));
        return Unit.INSTANCE;
    }

    /**
     * The first selected number stat becomes the big primary value and the other selected ones
     * the stat rows; with no number stat selected the following count is the primary value. The
     * trend compares the followers of the last two stored analyses.
     */
    public final ShareCardData buildCardData(Context ctx, List history) {
        String[] labels = {ctx.getString(R.string.share_stat_following), ctx.getString(R.string.share_stat_not_following),
                ctx.getString(R.string.share_stat_mutuals), ctx.getString(R.string.share_stat_not_followed),
                ctx.getString(R.string.share_stat_reciprocity)};
        String[] values = {MotionUtils.formatNumber(result.getFollowingCount()), MotionUtils.formatNumber(result.getNotFollowingBackCount()),
                MotionUtils.formatNumber(result.getMutualsCount()), MotionUtils.formatNumber(result.getNotFollowedBackCount()),
                result.getReciprocityPercent() + "%"};
        int[] colors = {ctx.getColor(R.color.accent_lavender), ctx.getColor(R.color.accent_red),
                ctx.getColor(R.color.accent_green), ctx.getColor(R.color.accent_amber), ctx.getColor(R.color.accent_cyan)};
        String primaryLabel = null;
        String primaryValue = null;
        ArrayList<StatEntry> stats = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            if (!selected[i]) {
                continue;
            }
            // For example, with slots 1 and 2 selected, not following back is the primary value
            // and mutuals becomes the only row. The primary's colour is never used.
            if (primaryLabel == null) {
                primaryLabel = labels[i];
                primaryValue = values[i];
            } else {
                stats.add(new StatEntry(labels[i], values[i], colors[i]));
            }
        }
        // With no number stat selected, following is the primary value and the rows stay empty.
        if (primaryLabel == null) {
            primaryLabel = labels[0];
            primaryValue = values[0];
        }
        String trendText = null;
        if (selected[5] && history.size() >= 2) {
            int delta = ((AnalysisResult) history.get(history.size() - 1)).getFollowersCount()
                    - ((AnalysisResult) history.get(history.size() - 2)).getFollowersCount();
            // For example, followers 1150 then 1200 give "+50", 1200 then 1150 give "-50", and
            // equal counts give "+0".
            trendText = ctx.getString(R.string.share_stat_trend) + " " + (delta >= 0 ? "+" : "-") + MotionUtils.formatNumber(Math.abs(delta));
        }
        return new ShareCardData(primaryLabel, primaryValue, stats, trendText);
    }
}
