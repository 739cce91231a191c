/*
 * Positive-button handler of a multi-choice dialog that lists names: it plays confirm feedback on
 * the results root view, then queues users through the fragment. The names list and checked array
 * run in parallel by index, and the users list is filtered against the names left unchecked.
 */
package app.results;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.zentevo.analytics.data.model.InstagramUser;
import com.zentevo.analytics.ui.results.ResultsFragment;

import app.binding.ResultsBinding;
import app.ui.MotionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ExcludeConfirmListener implements DialogInterface.OnClickListener {
    public final ArrayList names;
    public final ResultsFragment fragment;
    public final List users;
    public final boolean[] checked;

    public ExcludeConfirmListener(ResultsFragment fragment, ArrayList names, List users, boolean[] checked) {
        this.fragment = fragment;
        this.names = names;
        this.users = users;
        this.checked = checked;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ResultsBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        FrameLayout frameLayout = binding.rootView;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "getRoot(...)");
        MotionUtils.confirmFeedback(frameLayout);

        // Collect the names whose box is unchecked; checked must be at least as long as names, or
        // indexing throws.
        ArrayList kept = new ArrayList();
        int i = 0;
        for (Object obj : names) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String str = (String) obj;
            if (!checked[i]) {
                kept.add(obj);
            }
            i = i2;
        }
        Set keptSet = CollectionsKt.toSet(kept);
        ArrayList needsFollow = new ArrayList();
        // A user is queued unless their username is among the unchecked names, so both checked
        // names and users missing from the names list pass. Example: names [a, b], checked [true,
        // false], users a, b, c gives a and c.
        for (Object instagramUser : users) {
            if (!keptSet.contains(((InstagramUser) instagramUser).getUsername())) {
                needsFollow.add(instagramUser);
            }
        }
        fragment.addAllToQueue(needsFollow);
    }
}
