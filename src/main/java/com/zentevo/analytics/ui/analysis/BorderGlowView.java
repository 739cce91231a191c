package com.zentevo.analytics.ui.analysis;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.ui.actions.AnimatorUpdateHandler;

import com.zentevo.analytics.R;

import app.ui.MotionUtils;

/**
 * Draws the card border in a base stroke color and a comet of lavender light with a white streak
 * travelling continuously around the rounded-rect edge.
 */
public final class BorderGlowView extends View {
    // Period of one lap of the comet around the perimeter, in ms; linear so the speed is uniform.
    private static final long PERIOD_MS = 4600;

    public static final int defaultFlags;

    static {
        defaultFlags = 0;
    }

    // Length of the wide tail, as a fraction of the perimeter.
    public final float wideTailFraction = 0.16f;
    // Length of the tight streak just behind the head, as a fraction of the perimeter.
    public final float narrowTailFraction = 0.05f;

    public final float density = getResources().getDisplayMetrics().density;
    public final float cornerRadius = getResources().getDimension(R.dimen.radius_card);

    public final Paint borderPaint;
    public final Paint glowPaint;
    public final Paint highlightPaint;
    public final Path borderPath = new Path();
    public final PathMeasure pathMeasure = new PathMeasure();
    public final Path segmentPath = new Path();

    // [0, 1) position of the comet head along the perimeter.
    public float progress;
    // Length of the full perimeter in pixels, cached per size change.
    public float pathLength;
    public ValueAnimator glowAnimator;

    public BorderGlowView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Base hairline border.
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1f * density);
        borderPaint.setColor(context.getColor(R.color.glass_card_border));

        // Wide lavender tail.
        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeWidth(2.5f * density);
        glowPaint.setStrokeCap(Paint.Cap.ROUND);
        glowPaint.setColor(context.getColor(R.color.accent_lavender));
        // Alpha is set after setColor because setColor also replaces the paint's alpha.
        glowPaint.setAlpha(110);

        // Tight white streak.
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(1.6f * density);
        highlightPaint.setStrokeCap(Paint.Cap.ROUND);
        highlightPaint.setColor(context.getColor(R.color.white));
    }

    public final void startGlowAnimation() {
        // Both onAttachedToWindow and onVisibilityAggregated call this; the null check keeps a
        // second infinite animator from starting.
        if (this.glowAnimator != null) {
            return;
        }
        Context context = getContext();
        // With animations off, glowAnimator stays null, so every later visibility change checks
        // the setting again.
        if (!MotionUtils.animationsEnabled(context)) {
            return; // animations off: keep the border static
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(PERIOD_MS);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new AnimatorUpdateHandler(1, this));
        animator.start();
        this.glowAnimator = animator;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only run the loop once this view is actually shown.
        if (isShown()) {
            startGlowAnimation();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        ValueAnimator valueAnimator = this.glowAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // Cleared so that a reattach passes the guard in startGlowAnimation and starts a fresh
        // animator.
        this.glowAnimator = null;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // pathLength stays zero until the first onSizeChanged, so nothing is drawn, not even the
        // base border, before the view has a size.
        if (pathLength <= 0.0f) {
            return;
        }
        canvas.drawPath(borderPath, borderPaint);
        // Head position in pixels along the path; each tail is measured backwards from here.
        float comet = progress * pathLength;
        drawSegment(canvas, comet - (wideTailFraction * pathLength), comet, glowPaint);
        drawSegment(canvas, comet - (narrowTailFraction * pathLength), comet, highlightPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Inset by half the stroke width so the stroke is not clipped at the view edge.
        float inset = (borderPaint.getStrokeWidth() / 2.0f) + (density * 0.5f);
        borderPath.reset();
        borderPath.addRoundRect(new RectF(inset, inset, w - inset, h - inset), cornerRadius, cornerRadius, Path.Direction.CW);
        pathMeasure.setPath(borderPath, false);
        pathLength = pathMeasure.getLength();
    }

    @Override
    public final void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        if (isVisible) {
            startGlowAnimation();
        } else {
            ValueAnimator valueAnimator = this.glowAnimator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
            // Same reset as on detach: cancelled and cleared, so becoming visible again starts a
            // new loop.
            this.glowAnimator = null;
        }
    }

    // Draws the slice of the border path covering [start, end], wrapping around the path's start when start < 0.
    public final void drawSegment(Canvas canvas, float start, float end, Paint paint) {
        segmentPath.reset();
        // Example: with pathLength 1000 and progress 0.1, the head is at 100 and the wide tail
        // starts at 100 - 160 = -60. The tail is then drawn as [940, 1000] plus [0, 100], each
        // piece starting its own contour.
        if (start < 0.0f) {
            pathMeasure.getSegment(pathLength + start, pathLength, segmentPath, true);
            pathMeasure.getSegment(0.0f, end, segmentPath, true);
        } else {
            pathMeasure.getSegment(start, end, segmentPath, true);
        }
        canvas.drawPath(segmentPath, paint);
    }
}
