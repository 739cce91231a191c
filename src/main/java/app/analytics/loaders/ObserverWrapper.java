/*
 * Adapts a one-argument Kotlin function into a lifecycle Observer: onChanged passes each value
 * straight to the wrapped function. Equality and hashing are based on the wrapped function, not on
 * the wrapper object or its kind. Because of this, a new wrapper built around a function equals
 * any earlier wrapper around the same function, and the two share a hash code.
 */
package app.analytics.loaders;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

/**
 * Observer that forwards each value to a wrapped function; {@link #kind} selects the type of the
 * wrapped function.
 */
public final class ObserverWrapper implements Observer, FunctionAdapter {

    /**
     * kind tells the screens' observers apart; every kind forwards to the wrapped function alike.
     */
    public final int kind;
    /**
     * Receives every value given to onChanged, and is the value getFunctionDelegate returns to
     * other adapters' equals checks.
     */
    public final Function1 wrapped;

    /**
     * Any one-argument function can be wrapped, whatever the kind.
     */
    public ObserverWrapper(Function1 function, int i) {
        kind = i;
        wrapped = function;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        // Every branch returns the same field, so the kind never changes the delegate.
        switch (kind) {
            case 0:
                return wrapped;
            case 1:
                return wrapped;
            case 2:
                return wrapped;
            case 3:
                return wrapped;
            case 4:
                return wrapped;
            default:
                return wrapped;
        }
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                wrapped.invoke(value);
                return;
            case 1:
                wrapped.invoke(value);
                return;
            case 2:
                wrapped.invoke(value);
                return;
            case 3:
                wrapped.invoke(value);
                return;
            case 4:
                wrapped.invoke(value);
                return;
            default:
                wrapped.invoke(value);
                return;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (kind) {
            case 0:
                // True for any object that is both an Observer and a FunctionAdapter whose
                // delegate equals wrapped, even one of another class; for example, wrappers of
                // kind 0 and kind 3 around one function are equal.
                return obj instanceof Observer && obj instanceof FunctionAdapter && wrapped.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 1:
                return obj instanceof Observer && obj instanceof FunctionAdapter && wrapped.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 2:
                return obj instanceof Observer && obj instanceof FunctionAdapter && wrapped.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 3:
                return obj instanceof Observer && obj instanceof FunctionAdapter && wrapped.equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 4:
                return obj instanceof Observer && obj instanceof FunctionAdapter && wrapped.equals(((FunctionAdapter) obj).getFunctionDelegate());
            default:
                return obj instanceof Observer && obj instanceof FunctionAdapter && wrapped.equals(((FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    @Override
    public final int hashCode() {
        switch (kind) {
            case 0:
                // Hashing only the wrapped function keeps hashCode consistent with equals, since
                // equal wrappers share a delegate.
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
