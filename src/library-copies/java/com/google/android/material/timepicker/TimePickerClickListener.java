/*
 * One click listener serves three controls, chosen by kind. Kinds 0 and 1 notify every listener in
 * r0 or s0 respectively and then call T(false, false). Any other kind toggles K0 and calls X with
 * I0.
 */
package com.google.android.material.timepicker;

import android.view.View;

public final class TimePickerClickListener implements View.OnClickListener {

    public final int kind;
    public final i owner;

    public TimePickerClickListener(i owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                i dialog = owner;
                // The elements of r0 must be View.OnClickListener instances, or the cast throws.
                for (Object listener : dialog.r0) {
                    ((View.OnClickListener) listener).onClick(v);
                }
                dialog.T(false, false);
                break;
            case 1:
                i dialog2 = owner;
                for (Object listener : dialog2.s0) {
                    ((View.OnClickListener) listener).onClick(v);
                }
                dialog2.T(false, false);
                break;
            default:
                i dialog3 = owner;
                // Only 0 becomes 1, so 1 becomes 0, and any other value such as 2 also becomes 0.
                dialog3.K0 = (dialog3.K0 == 0) ? 1 : 0;
                dialog3.X(dialog3.I0);
                break;
        }
    }
}
