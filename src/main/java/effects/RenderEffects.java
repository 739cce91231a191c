package effects;

import android.graphics.RenderEffect;
import android.graphics.Shader;

/** Render effects of the FAB menu (API 31+ only; callers check the SDK level). */
public final class RenderEffects {

    /** Blur radius, in pixels, of the content behind the open FAB menu. */
    public static final float BLUR_RADIUS = 16f;

    private RenderEffects() {
    }

    public static RenderEffect createBlurEffect() {
        // CLAMP repeats the edge pixels past the bounds, so the blur does not fade to transparent
        // at the edges.
        return RenderEffect.createBlurEffect(BLUR_RADIUS, BLUR_RADIUS, Shader.TileMode.CLAMP);
    }
}
