package preview;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.analytics.loaders.ClickHandler;

/**
 * End action of the card preview animation: fades the preview's action row in and makes it share
 * the rendered card (ClickHandler kind 9 opens the share sheet for the card Uri).
 */
public final class PreviewTask implements Runnable {
    public final View actions;
    public final View dialogView;
    public final Fragment host;
    public final Uri cardUri;
    public final int kind;

    public PreviewTask(View actions, View dialogView, Fragment host, Uri cardUri, int kind) {
        this.actions = actions;
        this.dialogView = dialogView;
        this.host = host;
        this.cardUri = cardUri;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The dialog may have been closed while the preview was still animating.
        if (!dialogView.isAttachedToWindow() || !host.isAdded()) {
            return;
        }
        // Alpha is zeroed before the row is made visible, so it never shows at full opacity for a
        // frame before the fade starts.
        actions.setAlpha(0f);
        actions.setVisibility(View.VISIBLE);
        actions.animate().alpha(1f).setDuration(220L).start();
        // One listener covers the whole row, and the card Uri is fixed when this task is built.
        actions.setOnClickListener(new ClickHandler(host, 9, cardUri));
    }
}
