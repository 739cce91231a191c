package fragments;

import com.zentevo.analytics.ui.security.SecurityFragment;

/**
 * Runs once the security timeline's new list is applied (kind 10): rebinds the rows so only the
 * new last row hides its connector, and shows the newest entry at the top.
 */
public final class CommitCallback implements Runnable {
    public final int kind;
    public final SecurityFragment fragment;

    public CommitCallback(int kind, SecurityFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The list may be committed after the view is destroyed. With no binding there is nothing
        // to rebind or scroll.
        if (fragment.binding == null) {
            return;
        }
        // Every row is rebound because the row that used to be last must show its connector again.
        fragment.adapter.notifyItemRangeChanged(0, fragment.adapter.getItemCount());
        fragment.binding.recyclerView.scrollToPosition(0);
    }
}
