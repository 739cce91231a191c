package network;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Lays its first child out in the centre and the others evenly on a circle around it, and draws
 * a line from the centre to each of them.
 */
public final class GraphLayout extends FrameLayout {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0xFF3B3350);
        linePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        // FrameLayout skips onDraw by default, and without this the connecting lines are never
        // drawn.
        setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // The ring stays inside the padding, which the view clips to.
        int cx = getPaddingLeft() + (right - left - getPaddingLeft() - getPaddingRight()) / 2;
        int cy = getPaddingTop() + (bottom - top - getPaddingTop() - getPaddingBottom()) / 2;
        placeAt(getChildAt(0), cx, cy);
        int around = count - 1;
        if (around == 0) {
            return;
        }
        int maxChild = 0;
        for (int i = 1; i < count; i++) {
            View child = getChildAt(i);
            maxChild = Math.max(maxChild, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        // Subtracting half the largest child keeps every node on the ring inside the padding. For
        // example, cx 200 and cy 300 with no padding and a largest child of 80 give radius 160. A
        // layout too small for its children gives 0, which stacks them on the centre.
        float radius = Math.max(0, Math.min(cx - getPaddingLeft(), cy - getPaddingTop()) - maxChild / 2f);
        for (int i = 1; i < count; i++) {
            // The first account sits at the top; the others follow clockwise.
            double angle = -Math.PI / 2 + 2 * Math.PI * (i - 1) / around;
            placeAt(getChildAt(i), (int) (cx + radius * Math.cos(angle)), (int) (cy + radius * Math.sin(angle)));
        }
    }

    private static void placeAt(View child, int centerX, int centerY) {
        int w = child.getMeasuredWidth();
        int h = child.getMeasuredHeight();
        // Adding w and h back keeps the full measured size when they are odd.
        child.layout(centerX - w / 2, centerY - h / 2, centerX - w / 2 + w, centerY - h / 2 + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() < 2) {
            return;
        }
        View center = getChildAt(0);
        float cx = (center.getLeft() + center.getRight()) / 2f;
        float cy = (center.getTop() + center.getBottom()) / 2f;
        // onDraw runs before the children are drawn, so the nodes cover the line ends.
        for (int i = 1; i < getChildCount(); i++) {
            View node = getChildAt(i);
            canvas.drawLine(cx, cy, (node.getLeft() + node.getRight()) / 2f, (node.getTop() + node.getBottom()) / 2f, linePaint);
        }
    }
}
