package host;

import android.view.View;

/**
 * End action of a step slide on the queue screen (kind 11): the step that slid out is hidden and
 * moved back to its place, so it is ready the next time it is shown.
 */
public final class ViewActionRunnable implements Runnable {
    public final int kind;
    public final View view;

    public ViewActionRunnable(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        view.setVisibility(View.GONE);
        // Resetting the offset after hiding lets the next show start from the step's resting place
        // rather than off-screen.
        view.setTranslationX(0.0f);
    }
}
