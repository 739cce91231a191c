package util;

import kotlin.ranges.RangesKt;

/** The clamp the evolution chart calls, handed on to Kotlin's ranges. */
public final class AuthenticationCallback {
    private AuthenticationCallback() {
    }

    /** Keeps a fraction within 0..1, so points outside the time range are drawn at the edges. */
    public static float clampFraction(float value) {
        return RangesKt.coerceIn(value, 0f, 1f);
    }
}
