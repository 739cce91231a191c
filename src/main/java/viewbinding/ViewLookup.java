package viewbinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Child-view lookup of the hand-written view bindings. */
public final class ViewLookup {

    private ViewLookup() {
    }

    /**
     * Returns null when no child has the id, so callers must check.
     */
    public static View findChild(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
