/*
 * Draws a green circle and a checkmark as strokes revealed in proportion to circleProgress and
 * checkProgress. onSizeChanged rebuilds both paths for the new size and measures their lengths,
 * and onDraw reveals each path with drawDashedPath. The progress values act only when the view is
 * redrawn. Detaching cancels and clears both animators.
 */
package com.zentevo.analytics.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zentevo.analytics.R;

/**
 * Custom view that draws a circle and a checkmark.
 * Both strokes draw progressively using dash path effects.
 */
public final class CheckDrawView extends View {

    public final Paint circlePaint;
    public final Paint checkPaint;
    public final Path circlePath;
    public final Path checkPath;

    /**
     * Path lengths in pixels, set in onSizeChanged; they stay 0 until the first size change, which
     * suppresses drawing.
     */
    public float circleLength;
    public float checkLength;

    /**
     * Reveal fractions, where 0 hides a stroke and 1 draws the whole path.
     */
    public float circleProgress;
    public float checkProgress;

    public ValueAnimator circleAnimator;
    public ValueAnimator checkAnimator;

    public CheckDrawView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Density converts the dp stroke widths to pixels, so a density of 2 gives a 5 px circle
        // stroke.
        float density = getResources().getDisplayMetrics().density;

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2.5f * density);
        circlePaint.setColor(context.getColor(R.color.accent_green));

        checkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        checkPaint.setStyle(Paint.Style.STROKE);
        checkPaint.setStrokeWidth(3f * density);
        checkPaint.setStrokeCap(Paint.Cap.ROUND);
        checkPaint.setStrokeJoin(Paint.Join.ROUND);
        // The check copies the circle's color, so both strokes match.
        checkPaint.setColor(circlePaint.getColor());

        circlePath = new Path();
        checkPath = new Path();
    }

    /**
     * Uses a dash of length L followed by a gap of L, offset by the phase L·(1−p), so only the
     * first p·L pixels of the path show. For example, with L=400 and p=0.25 the phase is 300,
     * which leaves the first 100 px drawn. A length or progress of 0 or less skips drawing
     * entirely. Each call replaces the paint's path effect.
     */
    public static void drawDashedPath(Canvas canvas, Path path, float length,
            float progress, Paint paint) {
        if (!(length <= 0f) && !(progress <= 0f)) {
            paint.setPathEffect(new DashPathEffect(new float[]{length, length}, length * (1f - progress)));
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (circleAnimator != null) {
            circleAnimator.cancel();
        }
        if (checkAnimator != null) {
            checkAnimator.cancel();
        }
        // Nulling the animators drops their references once they are cancelled.
        circleAnimator = null;
        checkAnimator = null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDashedPath(canvas, circlePath, circleLength, circleProgress, circlePaint);
        drawDashedPath(canvas, checkPath, checkLength, checkProgress, checkPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Subtracting the full stroke width, not half, keeps the stroke inside the bounds. For
        // example, a 100×120 px view with a 5 px stroke gives a radius of 45 px and a length of
        // about 282.7 px.
        float radius = Math.min(w, h) / 2f - circlePaint.getStrokeWidth();
        float centerX = w / 2f;
        float centerY = h / 2f;

        circlePath.reset();
        circlePath.addOval(
                new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius),
                Path.Direction.CW);
        circleLength = new PathMeasure(circlePath, false).getLength();

        // The checkmark's points are scaled by the radius around the center, so the mark grows
        // with the circle: a short stroke down-right, then a longer one up-right.
        float s = radius;
        checkPath.reset();
        checkPath.moveTo(centerX - s * 0.50f, centerY + s * 0.05f);
        checkPath.lineTo(centerX - s * 0.12f, centerY + s * 0.40f);
        checkPath.lineTo(centerX + s * 0.55f, centerY - s * 0.35f);
        checkLength = new PathMeasure(checkPath, false).getLength();
    }
}
