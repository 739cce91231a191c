package app.insights;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b7.l_2;

import c7.j_2;

import com.zentevo.analytics.data.model.InstagramUser;
import com.zentevo.analytics.ui.insights.InsightsFragment;

import databinding.FragmentInsightsBinding;

import i2.z_2;

import ui.UiUtils;

/**
 * A callback shared by user clicks, loading updates and data delivery; the action code picks the
 * meaning of the argument.
 */
public final class InsightActionHandler implements l_2 {
    public final InsightsFragment fragment;
    public final int action;

    public InsightActionHandler(InsightsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    // 0: user clicked, 1: loading state changed, otherwise: new insights data
    @Override
    public final Object f(Object a) {
        switch (action) {
            case 0:
                InstagramUser user = (InstagramUser) a;
                j_2.e(user, "user");
                UiUtils.openProfile(fragment.O(), user.getUsername());
                break;
            case 1:
                // Unboxing throws if a null Boolean arrives.
                boolean loading = (Boolean) a;
                FragmentInsightsBinding b = fragment.binding;
                j_2.b(b);
                LinearLayout skeletonGroup = b.skeletonGroup;
                j_2.d(skeletonGroup, "skeletonGroup");
                skeletonGroup.setVisibility(loading ? View.VISIBLE : View.GONE);
                if (loading) {
                    FragmentInsightsBinding b2 = fragment.binding;
                    j_2.b(b2);
                    RecyclerView contentGroup = b2.contentGroup;
                    j_2.d(contentGroup, "contentGroup");
                    // While loading, only the skeleton is visible; content and empty state are
                    // both hidden.
                    contentGroup.setVisibility(View.GONE);
                    FragmentInsightsBinding b3 = fragment.binding;
                    j_2.b(b3);
                    TextView emptyState = b3.emptyState;
                    j_2.d(emptyState, "emptyState");
                    emptyState.setVisibility(View.GONE);
                    // Starts the skeleton animation only once; later loading=true calls reuse it.
                    if (fragment.animator == null) {
                        FragmentInsightsBinding b4 = fragment.binding;
                        j_2.b(b4);
                        LinearLayout skeleton = b4.skeletonGroup;
                        j_2.d(skeleton, "skeletonGroup");
                        fragment.animator = z_2.c0(skeleton);
                    }
                }
                else {
                    ValueAnimator anim = fragment.animator;
                    if (anim != null)
                        anim.cancel();
                    // Cleared so the next loading phase starts a new animation.
                    fragment.animator = null;
                    FragmentInsightsBinding b2 = fragment.binding;
                    j_2.b(b2);
                    // Restores full opacity, since the cancelled animation may have stopped
                    // partway.
                    b2.skeletonGroup.setAlpha(1f);
                    // Content visibility is decided again from the current data once loading ends.
                    fragment.updateUi();
                }
                break;
            default:
                InsightsData data = (InsightsData) a;
                // Stored before the refresh so updateUi reads the new lists.
                fragment.insightsData = data;
                fragment.updateUi();
                break;
        }
        return p6.j_2.a;
    }
}
