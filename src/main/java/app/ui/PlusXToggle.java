/*
 * Drives an expand/collapse control. A click on the container flips the state, and a click on the
 * details view only collapses it; both go through ToggleClickListener. Each toggle flips the
 * expanded flag first, then cancels any running icon animation and moves the icon's progress
 * toward 1 when expanding or 0 when collapsing. If MotionHelper reports animations off, it sets
 * that value at once. It then recolours the background stroke, fades the details view in or out,
 * sets or clears a render effect on the blur target on API 31+, and staggers the item views in or
 * out.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.zentevo.analytics.R;
import com.zentevo.analytics.ui.results.PlusXIconView;

import app.ui.actions.AnimatorUpdateHandler;

import effects.RenderEffects;

import java.util.List;

public final class PlusXToggle {
    public final PlusXIconView icon;
    public final List<View> items;
    public final View detailsView;
    public final View blurTarget;
    public final GradientDrawable strokeDrawable;
    public final int strokeWidth;
    public final int accentColor;

    /**
     * Starts false, so the first toggle expands.
     */
    public boolean expanded;

    public PlusXToggle(
            View container,
            PlusXIconView icon,
            List<View> items,
            View detailsView,
            View blurTarget
    ) {
        this.icon = icon;
        this.items = items;
        this.detailsView = detailsView;
        this.blurTarget = blurTarget;

        accentColor = container.getContext().getColor(R.color.accent_lavender);

        Drawable bg = container.getBackground();
        // mutate() gives this view its own drawable state, so changing the stroke does not alter
        // other views sharing the same background resource.
        Drawable mutated =
                bg != null
                        ? bg.mutate()
                        : null;
        // Null when there is no background or it is not a GradientDrawable; toggle then skips the
        // stroke change.
        strokeDrawable =
                mutated instanceof GradientDrawable
                        ? (GradientDrawable) mutated
                        : null;

        // 1.5 dp in pixels, truncated: density 2.625 gives 3.94, stored as 3 px.
        strokeWidth = (int) (1.5f * container.getResources().getDisplayMetrics().density);

        container.setOnClickListener(new ToggleClickListener(this, 0));
        detailsView.setOnClickListener(new ToggleClickListener(this, 1));
    }

    public void toggle() {
        boolean wasExpanded = expanded;
        expanded = !wasExpanded;

        // Anima el icono entre "+" y "x"
        ValueAnimator running = icon.animator;
        // Cancelling stops two animators writing progress at once. The new animator starts from
        // the current progress, so a quick second tap reverses from mid-way.
        if (running != null) {
            running.cancel();
        }
        float target = !wasExpanded ? 1f : 0f;
        Context context = icon.getContext();
        if (!MotionHelper.areAnimationsEnabled(context)) {
            icon.progress = target;
            icon.invalidate();
        } else {
            ValueAnimator animator = ValueAnimator.ofFloat(icon.progress, target);
            animator.setDuration(420);
            animator.setInterpolator(icon.interpolator);
            animator.addUpdateListener(new AnimatorUpdateHandler(3, icon));
            animator.start();
            // Stored on the icon so the next toggle can cancel it.
            icon.animator = animator;
        }

        if (strokeDrawable != null) {
            // A transparent stroke hides the border while collapsed without changing its width.
            strokeDrawable.setStroke(strokeWidth, expanded ? accentColor : Color.TRANSPARENT);
        }

        if (expanded) {
            // Scrim: aparece con fundido
            detailsView.setAlpha(0f);
            // Alpha is zeroed before the view becomes visible, so it never shows at full opacity
            // for a frame.
            detailsView.setVisibility(View.VISIBLE);
            detailsView.animate().alpha(1f).setDuration(320).start();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                blurTarget.setRenderEffect(RenderEffects.createBlurEffect());
        } else {
            // The view becomes GONE only when the fade ends; a details click during the fade does
            // nothing because expanded is already false.
            detailsView.animate().alpha(0f).setDuration(280)
                    .withEndAction(() -> detailsView.setVisibility(View.GONE)).start();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                blurTarget.setRenderEffect(null);
        }

        // Entry is staggered by index: item i waits i × 45 ms, so with four items the last starts
        // at 135 ms. Exit reverses the order with (n − 1 − i) × 30 ms, so the last item leaves
        // first and item 0 leaves at 90 ms.
        for (int i = 0, n = items.size(); i < n; i++) {
            View v = items.get(i);

            if (expanded) {
                // The hidden pose is reset each time, so expansion always starts from the same
                // place even if a collapse was mid-flight.
                v.setAlpha(0f);
                v.setTranslationY(24f);
                v.setScaleX(0.6f);
                v.setScaleY(0.6f);
                v.setVisibility(View.VISIBLE);
                v.animate().alpha(1f).translationY(0f).scaleX(1f).scaleY(1f)
                        .setStartDelay(i * 45L).setDuration(220)
                        .setInterpolator(new OvershootInterpolator(1.6f)).start();
            } else {
                v.animate().alpha(0f).translationY(24f).scaleX(0.6f).scaleY(0.6f)
                        .setStartDelay((n - 1 - i) * 30L).setDuration(140)
                        .setInterpolator(new DecelerateInterpolator())
                        .withEndAction(() -> v.setVisibility(View.GONE)).start();
            }
        }
    }
}
