/*
 * Draws two equal bars crossing at the view's centre, each rotated about that centre by an angle
 * that depends on progress, so progress 0 shows a plus and progress 1 shows an x. Colour, stroke
 * width and bar length are fixed in the constructor, scaled by screen density. onDraw reads
 * progress again on every frame, and onDetachedFromWindow cancels any running animator.
 */
package com.zentevo.analytics.ui.results;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.zentevo.analytics.R;

/**
 * Icon that morphs between + (plus) and × (x) by rotating its two bars.
 * The interpolator follows the cubic curve (0.65, 0, 0.35, 1).
 */
public final class PlusXIconView extends View {

    public static final int NONE = 0;

    public final Paint paint;
    public float progress = 0f;
    public ValueAnimator animator;
    public final float armLength;
    public final PathInterpolator interpolator = new PathInterpolator(0.65f, 0f, 0.35f, 1f);

    public PlusXIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getColor(R.color.text_on_cta));
        // The 2.5dp stroke gets round caps, so each bar's ends reach half a stroke past the arm
        // length.
        paint.setStrokeWidth(2.5f * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // This is the half-length measured from the centre, so each bar spans 18dp in total.
        armLength = 9f * getResources().getDisplayMetrics().density;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
        // Cleared even when it was already null, so a view attached again starts with no animator.
        animator = null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;

        // First bar rotates from 0° to 45°
        canvas.save();
        canvas.rotate(progress * 45f, cx, cy);
        canvas.drawLine(cx - armLength, cy, cx + armLength, cy, paint);
        canvas.restore();

        // Second bar rotates from 90° to -45°
        canvas.save();
        // At progress 0.5 both angles equal 22.5° (0.5 × 45 and 90 − 67.5), so the two bars
        // overlap halfway through the morph.
        canvas.rotate(90f - progress * 135f, cx, cy);
        canvas.drawLine(cx - armLength, cy, cx + armLength, cy, paint);
        canvas.restore();
    }
}
