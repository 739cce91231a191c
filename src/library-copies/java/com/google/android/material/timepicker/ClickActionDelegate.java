package com.google.android.material.timepicker;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Accessibility delegate that adds a click accessibility action with a string label. The label is
 * retrieved from the provided string resource id.
 */
public abstract class ClickActionDelegate extends o0.b_2 {

    /**
     * Built once per delegate and added to every node this delegate initialises, so all hosts
     * share the same action instance.
     */
    public final p0.d_2 clickAction;

    /**
     * The label is resolved once, here. Later resource changes do not update it.
     */
    public ClickActionDelegate(Context context, int actionStringId) {
        this.clickAction =
                new p0.d_2(context.getString(actionStringId), AccessibilityNodeInfo.ACTION_CLICK);
    }

    /**
     * Runs the base initialisation first, then attaches the labelled click action to the node.
     */
    @Override
    public void d(View host, p0.f_2 info) {
        a.onInitializeAccessibilityNodeInfo(host, info.a);
        info.b(clickAction);
    }
}
