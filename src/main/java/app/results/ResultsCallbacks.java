/*
 * A Function1 that runs one of several results-screen actions on the value it receives, with the
 * action chosen by a fixed mode. Depending on the mode, it changes a user's state and rebinds the
 * rows, asks for confirmation in a dialog, updates the header with a new analysis, or re-runs the
 * list filter. Each path either returns Unit or throws UninitializedPropertyAccessException when a
 * fragment property it needs was never assigned. The value's type depends on the mode: a user, an
 * analysis, a list or a filter string. A cast fails if the wrong type is passed.
 */
package app.results;

import android.content.Context;

import app.analytics.loaders.DeferredAction;
import app.ui.MotionUtils;
import app.ui.UnfollowQueue;
import com.zentevo.analytics.R;
import com.zentevo.analytics.data.model.AnalysisResult;
import com.zentevo.analytics.data.model.InstagramUser;
import com.zentevo.analytics.ui.results.ResultsFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/** Wires callbacks between fragment and tab adapters. */
public final class ResultsCallbacks implements Function1 {

    /**
     * Selects the branch in invoke; a mode of 7 or higher, or a negative one, opens a profile.
     */
    public final int mode;
    public final ResultsFragment fragment;

    public ResultsCallbacks(ResultsFragment f, int mode) {
        this.mode = mode;
        this.fragment = f;
    }

    @Override
    public final Object invoke(Object value) {
        switch (mode) {
            case 0: {
                InstagramUser user = (InstagramUser) value;
                Intrinsics.checkNotNullParameter(user, "user");
                ResultsFragment fragment = this.fragment;
                UnfollowQueue queueManager = fragment.queueManager;
                if (queueManager != null) {
                    // Every row is rebound, not just the tapped one, because the adapter reads
                    // protection from a supplier on each bind and hides the queue button for
                    // protected users.
                    queueManager.toggleProtected(user.getUsername());
                    UserAdapter adapter = fragment.userAdapter;
                    if (adapter != null) {
                        adapter.refreshAll();
                        return Unit.INSTANCE;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("userAdapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("queueManager");
                    throw null;
                }
            }
            case 1: {
                Object[] args = new Object[1];
                InstagramUser user = (InstagramUser) value;
                Intrinsics.checkNotNullParameter(user, "user");
                ResultsFragment f = this.fragment;
                Context ctx = f.requireContext();
                args[0] = user.getUsername();
                // The confirm action is built before the dialog and handed to the show listener
                // together with the dialog.
                DeferredAction onConfirm = new DeferredAction(f, 4, user);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(ctx);
                builder.setTitle(R.string.nominate_dialog_title);
                // The username is the only format argument of the explanation text.
                String explanation = ctx.getString(R.string.nominate_dialog_explanation, args);
                builder.setMessage(explanation);
                // Both buttons get no listener here. Any click handling is left to the
                // DialogShowListener attached below.
                builder.setPositiveButton(R.string.nominate_dialog_confirm, null);
                builder.setNegativeButton(R.string.nominate_dialog_cancel, null);
                AlertDialog dialog = builder.create();
                dialog.setOnShowListener(new DialogShowListener(dialog, onConfirm, ctx, 1));
                dialog.show();
            }
            break;
            case 2: {
                AnalysisResult res = (AnalysisResult) value;
                ResultsFragment f = this.fragment;
                HeroHeaderAdapter ha = f.headerAdapter;
                if (ha != null) {
                    // The header item sits at adapter position 0, so only that item is rebound.
                    // The header count then comes from the users of the current tab.
                    ha.analysis = res;
                    ha.notifyItemChanged(0);
                    f.updateHeader(f.getUsersForTab().size());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("headerAdapter");
                    throw null;
                }
                break;
            }
            case 3: {
                List users = (List) value;
                // Cases 3 to 5 ignore the list they receive and only check the tab. For example, a
                // new mutuals list while NOT_FOLLOWING_BACK is shown leaves the screen alone.
                if (this.fragment.currentTab == ResultsTab.NOT_FOLLOWING_BACK)
                    this.fragment.applyFilter();
                return Unit.INSTANCE;
            }
            case 4: {
                List users2 = (List) value;
                if (this.fragment.currentTab == ResultsTab.NOT_FOLLOWED_BACK) this.fragment.applyFilter();
                return Unit.INSTANCE;
            }
            case 5: {
                List users3 = (List) value;
                if (this.fragment.currentTab == ResultsTab.MUTUALS) this.fragment.applyFilter();
                return Unit.INSTANCE;
            }
            case 6: {
                // The new text is not read here; the filter is re-run whatever tab is shown.
                String filter = (String) value;
                this.fragment.applyFilter();
                break;
            }
            default: {
                InstagramUser user = (InstagramUser) value;
                // The null check reports the parameter under the name "it".
                Intrinsics.checkNotNullParameter(user, "it");
                MotionUtils.openProfile(
                        this.fragment.requireContext(), user.getUsername());
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
