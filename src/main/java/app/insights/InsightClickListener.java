package app.insights;

import android.content.Context;
import android.view.View;

import c7.j_2;

import com.zentevo.analytics.R;
import com.zentevo.analytics.ui.insights.InsightsFragment;

import databinding.FragmentInsightsBinding;

import i2.z_2;

/**
 * One listener class serves several header controls; the action code picks the behavior.
 */
public final class InsightClickListener implements View.OnClickListener {
    public final InsightsFragment fragment;
    public final int action;

    public InsightClickListener(InsightsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    // 0: navigate back, 1: info dialog, 2: recent-first order, otherwise: default order
    @Override
    public void onClick(View view) {
        switch (action) {
            case 0 -> z_2.B(fragment).b();
            case 1 -> {
                Context ctx = fragment.O();
                l5.b_2 builder = new l5.b_2(ctx);
                builder.g(R.string.insights_info_title);
                builder.d(R.string.insights_info_body);
                builder.f(R.string.close, null);
                builder.c();
            }
            case 2 -> {
                // Does nothing if already sorted recent-first, so repeated taps skip a redundant
                // refresh.
                if (!fragment.recentFirst) {
                    fragment.recentFirst = true;
                    FragmentInsightsBinding b = fragment.binding;
                    j_2.b(b);
                    // The argument order gives which sort button is active; the default branch
                    // passes them reversed.
                    z_2.Z(b.sortRecent, b.sortOldest);
                    // Refresh only after recentFirst is set, so the new order is applied.
                    fragment.updateUi();
                }
            }
            default -> {
                if (fragment.recentFirst) {
                    fragment.recentFirst = false;
                    FragmentInsightsBinding b = fragment.binding;
                    j_2.b(b);
                    z_2.Z(b.sortOldest, b.sortRecent);
                    fragment.updateUi();
                }
            }
        }
    }
}
