/*
 * Groups the paints, colors and gradient tables used to draw shadows: an ambient fill paint, a
 * transparent clearing paint, and a dithered fill paint with a copy of it. The three colors come
 * from f0.a_2.e applied to black with 68, 20 and 0.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPaints {
    public final Paint blurPaint;
    public final Paint blurPaintCopy;
    public final Paint clearPaint = new Paint();
    public final Paint ambientPaint = new Paint();

    public final int ambientColor = f0.a_2.e(-16777216, 68);
    public final int spotColor = f0.a_2.e(-16777216, 20);
    public final int transparentColor = f0.a_2.e(-16777216, 0);
    public final Path path = new Path();

    public static final float[] ambientStops = {0.0F, 0.5F, 1.0F};
    /**
     * The static color arrays start zero-filled and are sized to match the stop arrays: three
     * entries for ambient and four for spot.
     */
    public static final float[] spotStops = {0.0F, 0.0F, 0.5F, 1.0F};
    public static final int[] ambientColors = new int[3];
    public static final int[] spotColors = new int[4];

    public ShadowPaints() {
        ambientPaint.setColor(ambientColor);
        clearPaint.setColor(Color.TRANSPARENT);

        blurPaint = new Paint(Paint.DITHER_FLAG);
        blurPaint.setStyle(Paint.Style.FILL);

        // The copy is made after the style is set, so it carries both the dither flag and the fill
        // style.
        blurPaintCopy = new Paint(blurPaint);
    }


}
