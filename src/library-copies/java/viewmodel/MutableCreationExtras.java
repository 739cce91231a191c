/*
 * Extras whose get reads straight from its own map, which the constructor fills by copying every
 * entry of another extras object.
 */
package viewmodel;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class MutableCreationExtras extends CreationExtras {

    public MutableCreationExtras(CreationExtras creationExtras) {
        Intrinsics.checkNotNullParameter(creationExtras, "initialExtras");
        LinkedHashMap linkedHashMap = creationExtras.extras;
        Intrinsics.checkNotNullParameter(linkedHashMap, "initialExtras");
        super.extras.putAll(linkedHashMap);
    }

    @Override
    public final Object get(Key key) {
        return super.extras.get(key);
    }

    /**
     * The int argument is ignored; copying the shared empty extras leaves the map empty.
     */
    public MutableCreationExtras(int i) {
        this(EmptyCreationExtras.INSTANCE);
    }
}
