package comparison;

import kotlin.jvm.internal.Intrinsics;

/** Null-safe equality, as ExtractedData.equals calls it. */
public final class EqualityHelper {
    private EqualityHelper() {
    }

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
