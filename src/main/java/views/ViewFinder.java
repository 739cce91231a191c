package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Child-view lookups of the hand-written view bindings. */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * All three lookups make the same call and return null for an absent id.
     */
    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static View findViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static View find(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
