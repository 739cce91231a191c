package common;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * End action of a view animation. Kind 11 (the dismissed survey card): once faded out and slid
 * away, the view is removed from the layout and its alpha and offset are reset, so it shows
 * normally if made visible again; then {@link #onEnd} runs.
 */
public final class ViewRunnable implements Runnable {

    public final View view;
    public final int kind;
    public final Function0<?> onEnd;

    public ViewRunnable(View view, int kind, Function0<?> onEnd) {
        this.view = view;
        this.kind = kind;
        this.onEnd = onEnd;
    }

    @Override
    public void run() {
        // Hidden before alpha and offset are reset, so no frame shows the view back at full
        // opacity in its old place.
        view.setVisibility(View.GONE);
        view.setAlpha(1.0f);
        view.setTranslationX(0.0f);
        // Runs last, when the view is already gone and reset.
        onEnd.invoke();
    }
}
