package app.results;

/**
 * Writes a boolean result into one slot of a shared array; index must be within flags.
 */
public final class BooleanArraySetter implements b7.l_2 {
    public final int index;

    public final boolean[] flags;

    public BooleanArraySetter(boolean[] flags, int index) {
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final Object f(Object p0) {
        // Unboxing throws if p0 is null.
        boolean b = (Boolean) p0;
        this.flags[this.index] = b;
        return p6.j_2.a;
    }
}
