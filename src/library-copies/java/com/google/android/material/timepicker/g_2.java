package com.google.android.material.timepicker;

public final class g_2 implements Runnable {

    public final int e;
    public final Object f;

    public g_2(int kind, Object target) {
        this.e = kind;
        this.f = target;
    }

    @Override
    public final void run() {
        // Kind 0 expects an i target and calls e() only when its z0 is an s_2. Any other kind
        // expects a k_2. A mismatched target throws ClassCastException.
        switch (e) {
            case 0:
                Object inner = ((i) f).z0;
                if (inner instanceof s_2) {
                    ((s_2) inner).e();
                }
                break;
            default:
                ((k_2) f).n();
                break;
        }
    }
}
