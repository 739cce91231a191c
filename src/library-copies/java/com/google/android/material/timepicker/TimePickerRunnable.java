/*
 * A runnable whose action depends on kind. Kind 0 calls e() on the i target's z0, but only when
 * that is an s_2. Any other kind treats the target as k_2 and calls n().
 */
package com.google.android.material.timepicker;

public final class TimePickerRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public TimePickerRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Object inner = ((i) target).z0;
                // The instanceof check makes this a no-op when z0 is null or another type.
                if (inner instanceof s_2) {
                    ((s_2) inner).e();
                }
                break;
            default:
                ((k_2) target).n();
                break;
        }
    }
}
