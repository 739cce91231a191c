package ui;

import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.MotionUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

import work.AvatarHelper;

/** Row and header helpers of the results and evolution screens. */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Counts up from 0 when animations are on (see AvatarHelper.showCount).
     */
    public static void setCount(TextView view, int value) {
        AvatarHelper.showCount(view, value);
    }

    /**
     * Opens the details when they are hidden and closes them otherwise; the chevron points up
     * while open. The card animates the change unless system animations are off.
     */
    public static void toggleExpanded(ViewGroup card, View details, ImageView chevron) {
        // Only VISIBLE counts as open, so INVISIBLE details are opened too.
        boolean open = details.getVisibility() != View.VISIBLE;
        if (MotionUtils.isAnimationEnabled(card.getContext())) {
            // Must run before the visibility change below, so the transition captures the starting
            // layout.
            TransitionManager.beginDelayedTransition(card);
            // 180 degrees turns the chevron up while open, and 0 turns it back.
            chevron.animate().rotation(open ? 180f : 0f).setDuration(200L).start();
        } else {
            chevron.setRotation(open ? 180f : 0f);
        }
        details.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    public static Lazy lazy(LazyThreadSafetyMode mode, Function0 initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    /** Keeps the header's own top padding and adds the system-bar inset on top of it. */
    public static void hide(View header) {
        AvatarHelper.applyInsets(header);
    }
}
