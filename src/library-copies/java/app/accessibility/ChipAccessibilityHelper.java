/*
 * Routes accessibility requests for a chip's virtual sub-views to its host. Node lookups are built
 * by the host and copied, and focus lookups read the host's focus ids. Actions either go to the
 * real view or change the host's focus state. Accessibility focus is kept in
 * host.accessibilityFocusedId, where Integer.MIN_VALUE means no id holds it, and each change
 * invalidates the view and sends a focused or focus-cleared event. A click on virtual id 0 clicks
 * the chip itself, while id 1 runs the chip's stored click listener instead.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.util.WeakHashMap;

import o0.l0_2;

import p0.f_2;

public final class ChipAccessibilityHelper extends n1.b_2 {

    public final ChipHost host;

    public ChipAccessibilityHelper(ChipHost chip) {
        super(12);
        host = chip;
    }

    @Override
    public final f_2 n(int virtualViewId) {
        // The host builds the node, and obtain(...) gives a copy of it, so the returned wrapper
        // does not hold the host's own instance.
        AccessibilityNodeInfo accessibilityNodeInfo = host.createNodeInfo(virtualViewId).a;
        return new f_2(AccessibilityNodeInfo.obtain(accessibilityNodeInfo));
    }

    @Override
    public final f_2 o(int i) {
        ChipHost chipHost = host;
        // Type 2 asks for accessibility focus and any other type reads the keyboard focus id.
        // MIN_VALUE means nothing holds that focus, so null is returned instead of a node.
        int focusedId = i == 2 ? chipHost.accessibilityFocusedId : chipHost.keyboardFocusedId;
        if (focusedId == Integer.MIN_VALUE) {
            return null;
        }
        return n(focusedId);
    }

    @Override
    public final boolean r(int virtualViewId, int action, Bundle bundle) {
        ChipHost chipHost = host;
        View view = chipHost.view;
        // Id -1 stands for the host view itself, so the action goes straight to the real view.
        if (virtualViewId == -1) {
            WeakHashMap weakHashMap = l0_2.a;
            return view.performAccessibilityAction(action, bundle);
        }
        // The codes are the standard node actions: 1 focus, 2 clear focus, 64 accessibility focus,
        // 128 clear accessibility focus and 16 click. Any other action, or a click on an id other
        // than 0 or 1, falls through to false.
        if (action != 1) {
            if (action != 2) {
                if (action != 64) {
                    if (action != 128) {
                        Chip chip = ((j5.d_2) chipHost).q;
                        if (action == 16) {
                            if (virtualViewId == 0) {
                                return chip.performClick();
                            }
                            // Id 1 does not call performClick. It plays the click sound, runs
                            // listener l if one is set, and reports handled only when that
                            // listener ran. When chip.x is set it also calls chip.w.q(1, 1).
                            if (virtualViewId == 1) {
                                chip.playSoundEffect(0);
                                boolean handled = false;
                                View.OnClickListener listener = chip.l;
                                if (listener != null) {
                                    listener.onClick(chip);
                                    handled = true;
                                }
                                if (chip.x) {
                                    chip.w.q(1, 1);
                                }
                                return handled;
                            }
                        }
                    } else if (chipHost.accessibilityFocusedId == virtualViewId) {
                        // Clearing only applies when this id holds accessibility focus, and
                        // otherwise the action returns false. 65536 is the focus-cleared event
                        // type.
                        chipHost.accessibilityFocusedId = Integer.MIN_VALUE;
                        view.invalidate();
                        chipHost.sendEventForVirtualView(virtualViewId, 65536);
                        return true;
                    }
                } else {
                    AccessibilityManager accessibilityManager = chipHost.accessibilityManager;
                    // Accessibility focus only moves while the manager is enabled with touch
                    // exploration on. Asking for it on the id that already holds it returns false.
                    if (accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled()) {
                        int previousFocusedId = chipHost.accessibilityFocusedId;
                        if (previousFocusedId != virtualViewId) {
                            // The old holder is cleared first with its own 65536 event, so
                            // services see that clear before the 32768 focused event for the new
                            // id.
                            if (previousFocusedId != Integer.MIN_VALUE) {
                                chipHost.accessibilityFocusedId = Integer.MIN_VALUE;
                                view.invalidate();
                                chipHost.sendEventForVirtualView(previousFocusedId, 65536);
                            }
                            chipHost.accessibilityFocusedId = virtualViewId;
                            view.invalidate();
                            chipHost.sendEventForVirtualView(virtualViewId, 32768);
                            return true;
                        }
                    }
                }
            } else {
                return chipHost.clearKeyboardFocusForVirtualView(virtualViewId);
            }
        } else {
            return chipHost.requestKeyboardFocusForVirtualView(virtualViewId);
        }
        return false;
    }
}
