/*
 * Immutable holder of four corner sizes, with a shared zero-size constant.
 */
package app.button;

import app.util.CornerSize;
import app.util.FixedCornerSize;

public final class CornerSet {
    public static final FixedCornerSize zeroSize = new FixedCornerSize(0.0f);
    public final CornerSize topLeft;
    public final CornerSize topRight;
    public final CornerSize bottomLeft;
    public final CornerSize bottomRight;

    /**
     * Arguments are not in field order: the second becomes bottomRight, the third topRight and the
     * fourth bottomLeft.
     */
    public CornerSet(
            CornerSize cornerSize, CornerSize cornerSize2, CornerSize cornerSize3,
            CornerSize cornerSize4) {
        this.topLeft = cornerSize;
        this.topRight = cornerSize3;
        this.bottomLeft = cornerSize4;
        this.bottomRight = cornerSize2;
    }
}
