package app.analytics.loaders;

import androidx.lifecycle.f0_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

/**
 * Observer that forwards each value to a wrapped function; {@link #kind} selects the type of the
 * wrapped function.
 */
public final class ObserverWrapper implements f0_2, FunctionAdapter {

    /**
     * kind fixes the cast used when the wrapped function is called or returned.
     */
    public final int kind;
    public final Function1 wrapped;

    /**
     * The function's type must match kind, or the cast in b throws.
     */
    public ObserverWrapper(Function1 function, int i) {
        kind = i;
        wrapped = function;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        switch (kind) {
            case 0:
                return (StateCallback) wrapped;
            case 1:
                return (StateCallback) wrapped;
            case 2:
                return ((updates.UpdateCallback) wrapped);
            case 3:
                return ((fragmentnav.EntryCallback) wrapped);
            case 4:
                return ((network.GraphCallback) wrapped);
            default:
                return ((StateCallback) wrapped);
        }
    }

    /**
     * Forwards each observed value unchanged to the wrapped function.
     */
    @Override
    public final void b(Object value) {
        switch (kind) {
            case 0:
                ((StateCallback) wrapped).invoke(value);
                return;
            case 1:
                ((StateCallback) wrapped).invoke(value);
                return;
            case 2:
                ((updates.UpdateCallback) wrapped).invoke(value);
                return;
            case 3:
                ((fragmentnav.EntryCallback) wrapped).invoke(value);
                return;
            case 4:
                ((network.GraphCallback) wrapped).invoke(value);
                return;
            default:
                ((StateCallback) wrapped).invoke(value);
                return;
        }
    }

    /**
     * Two wrappers compare equal when their delegates match, whatever their kind, which lets an
     * observer be removed by an equal wrapper.
     */
    @Override
    public final boolean equals(Object obj) {
        switch (kind) {
            case 0:
                return obj instanceof f0_2 && obj instanceof FunctionAdapter && wrapped.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 1:
                return obj instanceof f0_2 && obj instanceof FunctionAdapter && wrapped.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 2:
                return obj instanceof f0_2 && obj instanceof FunctionAdapter && wrapped.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 3:
                return obj instanceof f0_2 && obj instanceof FunctionAdapter && wrapped.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 4:
                return obj instanceof f0_2 && obj instanceof FunctionAdapter && wrapped.equals(((FunctionAdapter) obj).getFunctionDelegate());
            default:
                return obj instanceof f0_2 && obj instanceof FunctionAdapter && wrapped.equals(((FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    @Override
    public final int hashCode() {
        switch (kind) {
            case 0:
                return wrapped.hashCode();
            case 1:
                return wrapped.hashCode();
            case 2:
                return wrapped.hashCode();
            case 3:
                return wrapped.hashCode();
            case 4:
                return wrapped.hashCode();
            default:
                return wrapped.hashCode();
        }
    }
}
