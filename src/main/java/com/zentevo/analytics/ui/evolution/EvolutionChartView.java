/*
 * Draws a two-series time chart of follower and following counts onto a canvas. The constructor
 * builds every paint and date format once, scaling sizes by display density, and the fragment then
 * assigns points and startTimestamp and calls invalidate. onDraw derives a shared rounded y-axis
 * maximum and a time range, then draws five labeled grid rows, a dotted following line, a
 * gradient-filled follower line with markers on its first and last points, and start and end date
 * labels. timeToX turns each timestamp into an x coordinate inside the padded area.
 */
package com.zentevo.analytics.ui.evolution;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.zentevo.analytics.R;
import com.zentevo.analytics.data.model.EvolutionPoint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlin.text.StringsKt;

import kotlin.ranges.RangesKt;

public final class EvolutionChartView extends View {
    /**
     * Points are joined in list order, and the first and last entries supply the fallback range
     * start, the range end and the two marker dots; an empty list makes onDraw draw nothing.
     */
    public List points;
    /**
     * A positive value fixes the left end of the time axis; zero or negative falls back to the
     * first point's timestamp.
     */
    public long startTimestamp;

    /**
     * Every padding, stroke, text size and radius is a dp value multiplied by this, e.g. at
     * density 2.0 leftPad is 68 px.
     */
    public final float density;
    /**
     * The left padding holds the y-axis labels, which are drawn starting at x 0.
     */
    public final float leftPad;
    public final float rightPad;
    public final float topPad;
    public final float bottomPad;

    public final Paint gridPaint;
    public final Paint labelPaint;
    public final Paint dateLabelPaint;
    public final Paint dashedLinePaint;
    public final Paint followingLinePaint;
    public final Paint fillPaint;
    public final Paint ringStrokePaint;
    public final Paint dotFillPaint;
    public final Paint innerDotPaint;
    public final Paint haloPaint;

    public final SimpleDateFormat yearFormat;
    public final SimpleDateFormat monthYearFormat;

    public EvolutionChartView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.points = EmptyList.INSTANCE;
        this.density = this.getResources().getDisplayMetrics().density;
        this.leftPad = 34.0F * density;
        this.rightPad = 10.0F * density;
        this.topPad = 14.0F * density;
        // The bottom padding leaves room for the date labels, whose baseline sits at the view
        // height minus the dot radius.
        this.bottomPad = 24.0F * density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getColor(R.color.divider_subtle));
        paint.setStrokeWidth(density * 1.0F);
        this.gridPaint = paint;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getColor(R.color.text_faint));
        paint.setTextSize(10.5F * density);
        this.labelPaint = paint;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getColor(R.color.text_faint));
        paint.setTextSize(10.5F * density);
        paint.setTextAlign(Paint.Align.LEFT);
        this.dateLabelPaint = paint;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0F * density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(context.getColor(R.color.text_faint));
        // With round caps, a 1 dp dash followed by a 6 dp gap draws as a row of dots.
        paint.setPathEffect(new DashPathEffect(new float[]{1.0F * density, 6.0F * density}, 0.0F));
        this.dashedLinePaint = paint;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.5F * density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(context.getColor(R.color.accent_lavender));
        this.followingLinePaint = paint;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // No color is set here; onDraw gives it a vertical gradient shader sized to the current
        // chart area.
        this.fillPaint = paint;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density * 2.5F);
        paint.setColor(context.getColor(R.color.accent_lavender));
        this.ringStrokePaint = paint;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(context.getColor(R.color.bg_base));
        this.dotFillPaint = paint;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(context.getColor(R.color.accent_lavender));
        this.innerDotPaint = paint;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density * 1.5F);
        paint.setColor(context.getColor(R.color.accent_lavender));
        // Alpha 100 of 255 makes the halo ring around the last point translucent.
        paint.setAlpha(100);
        this.haloPaint = paint;
        // Both formats use the default locale as it was when the view was constructed.
        this.yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        this.monthYearFormat = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returning here also protects the first and last lookups below, which need at least one
        // point.
        if (this.points.isEmpty()) {
            return;
        }
        float width = (float) this.getWidth();
        float height = (float) this.getHeight();
        float right = width - this.rightPad;
        float bottom = height - this.bottomPad;
        float top = this.topPad;
        float chartHeight = bottom - top;
        // A view shorter or narrower than its paddings would otherwise yield a zero or negative
        // extent for the value-to-pixel scaling.
        if (chartHeight < 1.0F) {
            chartHeight = 1.0F;
        }

        float left = this.leftPad;
        float chartWidth = right - left;
        if (chartWidth < 1.0F) {
            chartWidth = 1.0F;
        }

        // Finds the largest follower count by seeding with the first point and comparing every
        // later one.
        Iterator followersIterator = this.points.iterator();
        if (!followersIterator.hasNext()) {
            throw new NoSuchElementException();
        }

        int maxFollowers = ((EvolutionPoint) followersIterator.next()).getFollowersCount();

        while (followersIterator.hasNext()) {
            int followers = ((EvolutionPoint) followersIterator.next()).getFollowersCount();
            if (maxFollowers < followers) {
                maxFollowers = followers;
            }
        }

        Iterator followingIterator = this.points.iterator();
        if (!followingIterator.hasNext()) {
            throw new NoSuchElementException();
        }

        int maxFollowing = ((EvolutionPoint) followingIterator.next()).getFollowingCount();

        while (followingIterator.hasNext()) {
            int following = ((EvolutionPoint) followingIterator.next()).getFollowingCount();
            if (maxFollowing < following) {
                maxFollowing = following;
            }
        }

        // Both series share one scale, so the larger of the two maxima sets it; all-zero data is
        // floored to 1.
        int maxValue = Math.max(maxFollowers, maxFollowing);
        if (maxValue < 1) {
            maxValue = 1;
        }

        // Round the axis maximum up to 1, 2, 5 or 10 times a power of ten.
        int axisMax = 10;
        // Worked example: 3700 reduces to 3 with magnitude 1000, ratio 3.7 picks multiplier 5,
        // giving 5000; 20 gives ratio 2.0 and axis 20. Any maximum of 10 or less keeps the axis at
        // 10.
        if (maxValue > 10) {
            int reduced = maxValue;
            int magnitude = 1;

            while (reduced >= 10) {
                reduced /= 10;
                magnitude *= 10;
            }

            double magnitudeValue = (double) magnitude;
            double ratio = (double) maxValue / magnitudeValue;
            double multiplier = 1.0D;
            if (!(ratio <= 1.0D)) {
                multiplier = 2.0D;
                if (!(ratio <= 2.0D)) {
                    multiplier = 5.0D;
                    if (!(ratio <= 5.0D)) {
                        multiplier = 10.0D;
                    }
                }
            }

            axisMax = (int) (multiplier * magnitudeValue);
            if (axisMax < 1) {
                axisMax = 1;
            }
        }

        // The axis ends at the last point's timestamp when it is positive, and otherwise at the
        // current time.
        long lastTimestamp = ((EvolutionPoint) CollectionsKt.last(this.points)).getTimestampMillis();
        Long validLastTimestamp;
        if (lastTimestamp > 0L) {
            validLastTimestamp = lastTimestamp;
        } else {
            validLastTimestamp = null;
        }

        long endTimestamp;
        if (validLastTimestamp != null) {
            endTimestamp = validLastTimestamp;
        } else {
            endTimestamp = System.currentTimeMillis();
        }

        long rangeStart = this.startTimestamp;
        if (rangeStart <= 0L) {
            rangeStart = ((EvolutionPoint) CollectionsKt.first(this.points)).getTimestampMillis();
        }

        // A range of at least 1 ms keeps the division in timeToX finite; with one point and no
        // startTimestamp, start equals end and the point lands at the left edge.
        long range = endTimestamp - rangeStart;
        if (range < 1L) {
            range = 1L;
        }

        float axisMaxValue = (float) axisMax;
        // Rows sit at quarters of the chart height, top to bottom, labeled from axisMax down to 0;
        // for axisMax 2000 the labels read 2K, 1.5K, 1K, 500 and 0.
        for (int row = 0; row < 5; ++row) {
            float divisions = 4;
            float y = chartHeight / divisions * (float) row + top;
            canvas.drawLine(left, y, right, y, this.gridPaint);
            float value = (float) (4 - row) * axisMaxValue / divisions;
            if (Float.isNaN(value)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }

            int rounded = Math.round(value);
            String label;
            if (rounded >= 1000) {
                String formatted = String.format(Locale.getDefault(), "%.1fK", rounded / 1000.0F);
                // Removes a trailing zero decimal in both dot and comma decimal locales, so 2.0K
                // and 2,0K both become 2K.
                label = StringsKt.replace(StringsKt.replace(formatted, ".0K", "K", false), ",0K", "K", false);
            } else {
                label = String.valueOf(rounded);
            }

            Paint labelPaint = this.labelPaint;
            // Shifting the baseline down by 0.35 of the text size roughly centers the label on its
            // grid line.
            canvas.drawText(label, 0.0F, labelPaint.getTextSize() * 0.35F + y, labelPaint);
        }

        Path followingPath = new Path();
        int index = 0;
        for (Object item : this.points) {
            EvolutionPoint point = (EvolutionPoint) item;
            float x = timeToX(rangeStart, range, left, chartWidth, point.getTimestampMillis());
            // A count of 0 lands on bottom and axisMax lands on top; e.g. with a chart height of
            // 200 px and axisMax 2000, a count of 500 sits 50 px above bottom.
            float y = bottom - (float) point.getFollowingCount() / axisMaxValue * chartHeight;
            if (index == 0) {
                followingPath.moveTo(x, y);
            } else {
                followingPath.lineTo(x, y);
            }
            index++;
        }

        // The following line is drawn first so the follower fill and line paint over it.
        canvas.drawPath(followingPath, this.dashedLinePaint);
        // The gradient is rebuilt on every draw because top and bottom depend on the current view
        // size.
        LinearGradient gradient = new LinearGradient(0.0F, top, 0.0F, bottom,
                this.getContext().getColor(R.color.accent_purple_fill_top),
                this.getContext().getColor(R.color.accent_purple_fill_bottom), Shader.TileMode.CLAMP);
        Paint fillPaint = this.fillPaint;
        fillPaint.setShader(gradient);
        Path followersPath = new Path();
        Path fillPath = new Path();
        index = 0;
        for (Object item : this.points) {
            EvolutionPoint point = (EvolutionPoint) item;
            float x = timeToX(rangeStart, range, left, chartWidth, point.getTimestampMillis());
            float y = bottom - (float) point.getFollowersCount() / axisMaxValue * chartHeight;
            if (index == 0) {
                followersPath.moveTo(x, y);
                // The fill outline starts on the baseline under the first point, follows the
                // series, and is later dropped back to the baseline and closed to shade the area
                // under the curve.
                fillPath.moveTo(x, bottom);
                fillPath.lineTo(x, y);
            } else {
                followersPath.lineTo(x, y);
                fillPath.lineTo(x, y);
            }
            index++;
        }

        fillPath.lineTo(timeToX(rangeStart, range, left, chartWidth,
                ((EvolutionPoint) CollectionsKt.last(this.points)).getTimestampMillis()), bottom);
        fillPath.close();
        canvas.drawPath(fillPath, fillPaint);
        // The follower series gets the solid lavender stroke.
        canvas.drawPath(followersPath, this.followingLinePaint);
        float firstX = timeToX(rangeStart, range, left, chartWidth,
                ((EvolutionPoint) CollectionsKt.first(this.points)).getTimestampMillis());
        float firstY = bottom - (float) ((EvolutionPoint) CollectionsKt.first(this.points)).getFollowersCount()
                / axisMaxValue * chartHeight;
        float dotRadius = 4.0F * this.density;
        // A background-colored disc drawn under a lavender ring makes a hollow marker on the first
        // point.
        canvas.drawCircle(firstX, firstY, dotRadius, this.dotFillPaint);
        canvas.drawCircle(firstX, firstY, dotRadius, this.ringStrokePaint);
        float lastX = timeToX(rangeStart, range, left, chartWidth,
                ((EvolutionPoint) CollectionsKt.last(this.points)).getTimestampMillis());
        float lastY = bottom - (float) ((EvolutionPoint) CollectionsKt.last(this.points)).getFollowersCount()
                / axisMaxValue * chartHeight;
        // The last point gets a solid 5.5 dp dot inside a translucent 9 dp ring.
        canvas.drawCircle(lastX, lastY, 9.0F * this.density, this.haloPaint);
        canvas.drawCircle(lastX, lastY, 5.5F * this.density, this.innerDotPaint);
        DateFormat dateFormat;
        // 86400000 ms is one day, so ranges longer than 550 days use year-only labels and shorter
        // ones show month and year.
        if (range / 86400000L > 550L) {
            dateFormat = this.yearFormat;
        } else {
            dateFormat = this.monthYearFormat;
        }

        Paint dateLabelPaint = this.dateLabelPaint;
        dateLabelPaint.setTextAlign(Paint.Align.LEFT);
        // The date labels sit 4 dp above the bottom edge.
        float baseline = height - dotRadius;
        canvas.drawText(dateFormat.format(new Date(rangeStart)), left, baseline, dateLabelPaint);
        dateLabelPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(dateFormat.format(new Date(endTimestamp)), right, baseline, dateLabelPaint);
        // Resets alignment so the paint ends each draw in its constructed left-aligned state.
        dateLabelPaint.setTextAlign(Paint.Align.LEFT);
    }

    // Maps a timestamp onto the horizontal drawing range of the chart.
    public static final float timeToX(long startTimestamp, long rangeMs, float leftPad, float drawWidth, long timestampMillis) {
        // The fraction of the range is clamped to 0..1, so timestamps before the start pin to the
        // left edge and later ones pin to the right; e.g. start 0, range 1000, leftPad 68, width
        // 500 and timestamp 250 give 0.25 × 500 + 68 = 193.
        return RangesKt.coerceIn((float) (timestampMillis - startTimestamp) / (float) rangeMs, 0f, 1f) * drawWidth + leftPad;
    }
}
