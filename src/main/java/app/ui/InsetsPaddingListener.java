/*
 * Sets a view's top padding to a fixed base plus the system-bar top inset, keeps the other three
 * paddings, and returns the insets unconsumed.
 */
package app.ui;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {

    public final int topPadding;

    public InsetsPaddingListener(int topPadding) {
        this.topPadding = topPadding;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // For example, a 16 px base and a 63 px status bar give 79 px. Because the padding is
        // recomputed from the base each time, repeated dispatches don't add up.
        var topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
        v.setPadding(v.getPaddingLeft(), this.topPadding + topInset, v.getPaddingRight(), v.getPaddingBottom());
        return insets;
    }
}
