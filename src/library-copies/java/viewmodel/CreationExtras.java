/*
 * Keyed bag of extra creation values held in one insertion-ordered map. Subclasses decide how get
 * resolves a key, while equality, hash and text depend only on the map.
 */
package viewmodel;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public abstract class CreationExtras {
    public final LinkedHashMap extras = new LinkedHashMap();

    public abstract Object get(Key key);

    @Override
    public final boolean equals(Object obj) {
        // Any subclass qualifies, so instances of different subclasses with equal maps compare
        // equal.
        if (!(obj instanceof CreationExtras)) {
            return false;
        }
        LinkedHashMap linkedHashMap = this.extras;
        LinkedHashMap linkedHashMap2 = ((CreationExtras) obj).extras;
        if (!Intrinsics.areEqual(linkedHashMap, linkedHashMap2)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.extras.hashCode();
    }

    @Override
    public final String toString() {
        return "CreationExtras(extras=" + this.extras + ')';
    }
}
