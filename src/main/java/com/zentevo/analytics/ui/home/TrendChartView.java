/*
 * Draws a line chart of integer values, scaled to fill the view's height between a padding band
 * that grows with screen density, with a gradient-filled area under the line and a dot on every
 * point. setData replaces the list and invalidates, so onDraw recomputes the minimum, maximum,
 * horizontal step and every point on each pass. Nothing derived from the data is kept between
 * draws. The three paints are built once in the constructor, and only the fill paint's shader is
 * replaced at draw time, because it depends on the current height.
 */
package com.zentevo.analytics.ui.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.zentevo.analytics.R;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

/**
 * Simple line chart with a gradient fill under the line and a dot on each point.
 */
public final class TrendChartView extends View {

    public final Paint linePaint;
    public final Paint dotPaint;
    public final Paint fillPaint;

    /**
     * Starts as an empty list so onDraw can run before setData; setData keeps the caller's list
     * itself rather than a copy.
     */
    public List values = EmptyList.INSTANCE;
    public final float dotRadius;
    public final float verticalPadding;

    public TrendChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Sizes are given in dp and converted to pixels; at density 2, for example, the dot radius
        // is 6 px and the padding 16 px.
        float density = getResources().getDisplayMetrics().density;
        dotRadius       = 3f * density;
        verticalPadding = 8f * density;

        Paint _linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        _linePaint.setStyle(Paint.Style.STROKE);
        _linePaint.setStrokeWidth(2.5f * density);
        _linePaint.setStrokeCap(Paint.Cap.ROUND);
        _linePaint.setStrokeJoin(Paint.Join.ROUND);
        _linePaint.setColor(context.getColor(R.color.accent_purple));
        linePaint = _linePaint;

        Paint _dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        _dotPaint.setStyle(Paint.Style.FILL);
        _dotPaint.setColor(context.getColor(R.color.accent_lavender));
        dotPaint = _dotPaint;

        Paint _fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        _fillPaint.setStyle(Paint.Style.FILL);
        fillPaint = _fillPaint;
    }

    public final void setData(List<Integer> newValues) {
        Intrinsics.checkNotNullParameter(newValues, "newValues");
        values = newValues;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = values.size();
        // With fewer than two values there is no segment to draw, and this guard also keeps the
        // min and max scans below from seeing an empty list.
        if (count < 2) return;

        float w      = getWidth();
        float h      = getHeight();
        float top    = verticalPadding;
        float bottom = h - verticalPadding;
        float range  = bottom - top;
        // Keeps the scale positive when the view is shorter than twice the padding.
        if (range < 1f) range = 1f;

        Iterator minIt = values.iterator();
        if (!minIt.hasNext()) {
            throw new NoSuchElementException();
        }
        Comparable min = (Comparable) minIt.next();
        while (minIt.hasNext()) {
            Comparable next = (Comparable) minIt.next();
            if (min.compareTo(next) > 0) {
                min = next;
            }
        }
        int minVal = ((Number) min).intValue();

        Iterator maxIt = values.iterator();
        if (!maxIt.hasNext()) {
            throw new NoSuchElementException();
        }
        Comparable max = (Comparable) maxIt.next();
        while (maxIt.hasNext()) {
            Comparable next = (Comparable) maxIt.next();
            if (max.compareTo(next) < 0) {
                max = next;
            }
        }
        int maxVal = ((Number) max).intValue();
        int valRange = maxVal - minVal;
        // When all values are equal the spread is 0; clamping it to 1 avoids dividing by zero and
        // puts every point on the bottom edge.
        if (valRange < 1) valRange = 1;

        // Spreads the points across the full width, with the first at x=0 and the last at x=w; for
        // w=300 and three values the step is 150.
        float stepX = w / (count > 1 ? count - 1 : 1);

        /* Gradient fill under the line */
        Shader gradient = new LinearGradient(0, top, 0, bottom,
                getContext().getColor(R.color.accent_purple_fill_top),
                getContext().getColor(R.color.accent_purple_fill_bottom),
                Shader.TileMode.CLAMP);
        // Rebuilt on every draw so the gradient spans the current top-to-bottom band.
        fillPaint.setShader(gradient);

        Path linePath = new Path();
        Path fillPath = new Path();
        int i = 0;
        for (Iterator it = values.iterator(); it.hasNext(); ++i) {
            Object o = it.next();
            if (i < 0) CollectionsKt.throwIndexOverflow();

            int value = ((Number) o).intValue();
            float x = (float) i * stepX;
            // Maps the minimum to bottom and the maximum to top. Example: height 116 at density 2
            // gives top 16, bottom 100 and range 84; for values 5, 10, 15 the value 10 lands at
            // 100 - 84 * 5/10 = 58.
            float y = bottom - range * ((float) (value - minVal) / (float) valRange);

            if (i == 0) {
                linePath.moveTo(x, y);
                // The fill outline starts on the baseline below the first point, so the closed
                // shape reaches down to the bottom edge.
                fillPath.moveTo(x, bottom);
                fillPath.lineTo(x, y);
            } else {
                linePath.lineTo(x, y);
                fillPath.lineTo(x, y);
            }
        }

        // Drops from the last point back to the baseline; close() then returns along the bottom to
        // the starting corner.
        fillPath.lineTo((float) (values.size() - 1) * stepX, bottom);
        fillPath.close();
        // The fill is drawn before the line so the stroke stays on top of the gradient, and the
        // dots are drawn last, above both.
        canvas.drawPath(fillPath, fillPaint);
        canvas.drawPath(linePath, linePaint);

        int j = 0;
        for (Iterator it2 = values.iterator(); it2.hasNext(); ++j) {
            Object o2 = it2.next();
            if (j < 0) CollectionsKt.throwIndexOverflow();
            float x = (float) j * stepX;
            // Uses the same formula as the path, so each dot sits exactly on a vertex of the line.
            float y = bottom - range * ((float) (((Number) o2).intValue() - minVal) / (float) valRange);
            canvas.drawCircle(x, y, dotRadius, dotPaint);
        }
    }
}
