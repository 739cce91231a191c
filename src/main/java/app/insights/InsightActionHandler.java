/*
 * Routes one callback type to three jobs chosen by the action code fixed at construction: opening
 * a tapped user's profile, switching the fragment between its loading skeleton and its content, or
 * storing freshly loaded insights data. All three read or write the fragment's shared state
 * (binding, animator, insightsData) and, where the screen must be redrawn, hand off to the
 * fragment's updateUi. The loading branch owns the pulse animator's lifecycle: it is started at
 * most once while loading and cancelled and cleared when loading ends.
 */
package app.insights;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import work.AvatarHelper;

import com.zentevo.analytics.data.model.InstagramUser;
import com.zentevo.analytics.ui.insights.InsightsFragment;

import databinding.FragmentInsightsBinding;

import ui.UiUtils;

public final class InsightActionHandler implements Function1 {
    public final InsightsFragment fragment;
    public final int action;

    public InsightActionHandler(InsightsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    // 0: user clicked, 1: loading state changed, otherwise: new insights data
    @Override
    public final Object invoke(Object value) {
        switch (action) {
            case 0:
                InstagramUser user = (InstagramUser) value;
                Intrinsics.checkNotNullParameter(user, "user");
                UiUtils.openProfile(fragment.requireContext(), user.getUsername());
                break;
            case 1:
                boolean loading = (Boolean) value;
                FragmentInsightsBinding b = fragment.binding;
                // Fails fast with a NullPointerException if the fragment's binding is null; every
                // later binding read in this method repeats the same check.
                Intrinsics.checkNotNull(b);
                LinearLayout skeletonGroup = b.skeletonGroup;
                Intrinsics.checkNotNullExpressionValue(skeletonGroup, "skeletonGroup");
                skeletonGroup.setVisibility(loading ? View.VISIBLE : View.GONE);
                // While loading, the content list and empty-state text are both hidden so that
                // only the skeleton shows.
                if (loading) {
                    FragmentInsightsBinding b2 = fragment.binding;
                    Intrinsics.checkNotNull(b2);
                    RecyclerView contentGroup = b2.contentGroup;
                    Intrinsics.checkNotNullExpressionValue(contentGroup, "contentGroup");
                    contentGroup.setVisibility(View.GONE);
                    FragmentInsightsBinding b3 = fragment.binding;
                    Intrinsics.checkNotNull(b3);
                    TextView emptyState = b3.emptyState;
                    Intrinsics.checkNotNullExpressionValue(emptyState, "emptyState");
                    emptyState.setVisibility(View.GONE);
                    // Guards against stacking a second animator when loading=true arrives again
                    // while a pulse is already running.
                    if (fragment.animator == null) {
                        FragmentInsightsBinding b4 = fragment.binding;
                        Intrinsics.checkNotNull(b4);
                        LinearLayout skeleton = b4.skeletonGroup;
                        Intrinsics.checkNotNullExpressionValue(skeleton, "skeletonGroup");
                        fragment.animator = AvatarHelper.startPulse(skeleton);
                    }
                }
                else {
                    // Cancelling and then nulling the field lets the next loading=true start a
                    // fresh pulse through the null check above.
                    ValueAnimator anim = fragment.animator;
                    if (anim != null)
                        anim.cancel();
                    fragment.animator = null;
                    FragmentInsightsBinding b2 = fragment.binding;
                    Intrinsics.checkNotNull(b2);
                    // Restores full opacity after the animator is cancelled, so the skeleton does
                    // not stay at whatever alpha it had when it stopped.
                    b2.skeletonGroup.setAlpha(1f);
                    // This branch does not set the content and empty-state visibility itself; it
                    // leaves that redraw to updateUi.
                    fragment.updateUi();
                }
                break;
            default:
                InsightsData data = (InsightsData) value;
                // Stores the data on the fragment before updateUi runs, because updateUi reads it
                // from there.
                fragment.insightsData = data;
                fragment.updateUi();
                break;
        }
        // A Kotlin Function1 must return a value, so Unit stands in for "no result".
        return Unit.INSTANCE;
    }
}
