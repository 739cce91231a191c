/*
 * Brings the results list back into view: it applies the current filter, places the recycler view
 * one distance to the right or left, and animates it back to zero offset and full opacity over 190
 * ms. When the animation ends, ResultsTask case 2 clears the fragment's isTabAnimating flag.
 */
package app.results;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevo.analytics.ui.results.ResultsFragment;

public final class SlideInRunnable implements Runnable {
    public final boolean slideForward;

    public final RecyclerView recyclerView;
    public final ResultsFragment fragment;
    public final float distance;

    public SlideInRunnable(ResultsFragment resultsFragment, RecyclerView recyclerView, boolean z, float f) {
        this.fragment = resultsFragment;
        this.recyclerView = recyclerView;
        this.slideForward = z;
        this.distance = f;
    }

    @Override
    public final void run() {
        fragment.applyFilter();
        // With slideForward the list starts at +distance, otherwise at -distance; a distance of 60
        // gives 60 or -60.
        float initialX = this.slideForward ? this.distance : -this.distance;
        recyclerView.setTranslationX(initialX);
        recyclerView.animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(190L)
                .setInterpolator(fragment.interpolator)
                .withEndAction(new ResultsTask(fragment, 2))
                .start();
    }
}
