/*
 * Function that writes the Boolean it receives into one fixed slot of a shared flags array,
 * binding a callback to a single index.
 */
package app.results;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanArraySetter implements Function1 {
    public final int index;

    public final boolean[] flags;

    public BooleanArraySetter(boolean[] flags, int index) {
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p0) {
        boolean b = (Boolean) p0;
        this.flags[this.index] = b;
        return Unit.INSTANCE;
    }
}
