/*
 * Dialog button handler reused by three screens, selected by kind. target is the fragment and
 * payload is a kind-specific extra. Kind 0 confirms leaving the analysis screen, kind 1 passes the
 * payload string to UnfollowQueueFragment.onConfirmed, and any other value shows a not-available
 * message.
 */
package analysis;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import com.zentevo.analytics.R;
import com.zentevo.analytics.ui.analysis.AnalysisFragment;
import com.zentevo.analytics.ui.queue.UnfollowQueueFragment;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import databinding.AnalysisFragmentBinding;
import kotlin.jvm.internal.Intrinsics;
import app.ui.MotionUtils;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Fragment target;
    public final Object payload;

    public DialogClickListener(Fragment resourceHost, Object obj, int kind) {
        this.kind = kind;
        this.target = resourceHost;
        this.payload = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                AnalysisFragment analysisFragment = (AnalysisFragment) this.target;
                OnBackPressedCallback callback = (OnBackPressedCallback) this.payload;
                AnalysisFragmentBinding binding = analysisFragment.binding;
                Intrinsics.checkNotNull(binding);
                FrameLayout root = (FrameLayout) binding.root;
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                MotionUtils.confirmFeedback(root);
                // The back callback is disabled before the back press is replayed; otherwise the
                // dispatcher would hand the press to this same callback again instead of letting
                // the activity go back.
                callback.setEnabled(false);
                analysisFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                ((UnfollowQueueFragment) this.target).onConfirmed((String) this.payload);
                return;
            default:
                // For this kind, payload is a Context, used only to look up the string.
                Context context = (Context) this.payload;
                View view = this.target.getView();
                // The message needs the fragment's view; if the view is already gone, the click is
                // dropped silently.
                if (view != null) {
                    String string = context.getString(R.string.paywall_not_available_yet);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    MotionUtils.showMessage(view, string);
                    return;
                }
                return;
        }
    }
}
