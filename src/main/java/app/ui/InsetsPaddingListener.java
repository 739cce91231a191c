package app.ui;

import android.view.View;

import o0.m_2;
import o0.o1_2;

/**
 * Sets top padding to the base value plus the inset height, replacing rather than accumulating it.
 */
public final class InsetsPaddingListener implements m_2 {

    public final int topPadding;

    public InsetsPaddingListener(int topPadding) {
        this.topPadding = topPadding;
    }

    @Override
    public o1_2 e(View v, o1_2 insets) {
        var l = insets.a.f(519).b;
        v.setPadding(v.getPaddingLeft(), this.topPadding + l, v.getPaddingRight(), v.getPaddingBottom());
        // Insets are returned unconsumed so other views still receive them.
        return insets;
    }
}
