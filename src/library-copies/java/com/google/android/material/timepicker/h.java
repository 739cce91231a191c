package com.google.android.material.timepicker;

import android.view.View;

public final class h implements View.OnClickListener {

    public final int e;
    public final i f;

    public h(i owner, int kind) {
        this.e = kind;
        this.f = owner;
    }

    @Override
    public final void onClick(View v) {
        // Kinds 0 and 1 run every listener in r0 or s0 in list order, and only then call T(false,
        // false).
        switch (e) {
            case 0:
                i dialog = f;
                for (Object listener : dialog.r0) {
                    ((View.OnClickListener) listener).onClick(v);
                }
                dialog.T(false, false);
                break;
            case 1:
                i dialog2 = f;
                for (Object listener : dialog2.s0) {
                    ((View.OnClickListener) listener).onClick(v);
                }
                dialog2.T(false, false);
                break;
            default:
                i dialog3 = f;
                // Toggles K0 between 0 and 1. Any nonzero value becomes 0.
                dialog3.K0 = (dialog3.K0 == 0) ? 1 : 0;
                dialog3.X(dialog3.I0);
                break;
        }
    }
}
