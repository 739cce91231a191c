package app.evolution;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

// Adapts a callback to an Observer; equality follows the wrapped callback.
public final class ObserverAdapter implements Observer, FunctionAdapter {
    /**
     * kind only selects a switch branch. Every branch behaves identically, so any int value gives
     * the same behaviour.
     */
    public final int kind;
    /**
     * delegate is used in every method without a null check, so it must be non-null.
     */
    public final Function1<Object, Object> delegate;

    /**
     * Arguments come as callback, then kind. Equality later rests on the callback's own equals.
     */
    public ObserverAdapter(Function1<Object, Object> listener, int i) {
        this.kind = i;
        this.delegate = listener;
    }

    @Override
    public final Function1<Object, Object> getFunctionDelegate() {
        // Every branch returns the same delegate, so the result is independent of kind.
        switch (this.kind) {
            case 0:
                return this.delegate;
            case 1:
                return this.delegate;
            case 2:
                return this.delegate;
            case 3:
                return this.delegate;
            case 4:
                return this.delegate;
            case 5:
                return this.delegate;
            case 6:
                return this.delegate;
            default:
                return this.delegate;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // Each emitted value goes to the delegate unchanged, and the delegate's return value is
        // dropped.
        switch (this.kind) {
            case 0:
                this.delegate.invoke(obj);
                return;
            case 1:
                this.delegate.invoke(obj);
                return;
            case 2:
                this.delegate.invoke(obj);
                return;
            case 3:
                this.delegate.invoke(obj);
                return;
            case 4:
                this.delegate.invoke(obj);
                return;
            case 5:
                this.delegate.invoke(obj);
                return;
            case 6:
                this.delegate.invoke(obj);
                return;
            default:
                this.delegate.invoke(obj);
                return;
        }
    }

    /**
     * LiveData finds observers with equals, so a fresh wrapper around an already observed callback
     * counts as the same observer. Observing again with the same owner is ignored, with another
     * owner it throws IllegalArgumentException, and removeObserver with a new wrapper still
     * removes the old one.
     */
    @Override
    public final boolean equals(Object obj) {
        // Equal to any object that is both an Observer and a FunctionAdapter whose delegate equals
        // this delegate. kind and concrete class are ignored, so two wrappers around one callback
        // count as the same observer. Null gives false.
        switch (this.kind) {
            case 0:
                // Because || short-circuits, the cast runs only after both instanceof checks pass.
                // The reverse comparison is decided by the other object's own equals.
                if (!(obj instanceof Observer && obj instanceof FunctionAdapter)
                        || !this.delegate.equals(((FunctionAdapter) obj).getFunctionDelegate())) {
                    return false;
                }
                return true;
            case 1:
                if (!(obj instanceof Observer && obj instanceof FunctionAdapter)
                        || !this.delegate.equals(((FunctionAdapter) obj).getFunctionDelegate())) {
                    return false;
                }
                return true;
            case 2:
                if (!(obj instanceof Observer && obj instanceof FunctionAdapter)
                        || !this.delegate.equals(((FunctionAdapter) obj).getFunctionDelegate())) {
                    return false;
                }
                return true;
            case 3:
                if (!(obj instanceof Observer && obj instanceof FunctionAdapter)
                        || !this.delegate.equals(((FunctionAdapter) obj).getFunctionDelegate())) {
                    return false;
                }
                return true;
            case 4:
                if (!(obj instanceof Observer && obj instanceof FunctionAdapter)
                        || !this.delegate.equals(((FunctionAdapter) obj).getFunctionDelegate())) {
                    return false;
                }
                return true;
            case 5:
                if (!(obj instanceof Observer && obj instanceof FunctionAdapter)
                        || !this.delegate.equals(((FunctionAdapter) obj).getFunctionDelegate())) {
                    return false;
                }
                return true;
            case 6:
                if (!(obj instanceof Observer && obj instanceof FunctionAdapter)
                        || !this.delegate.equals(((FunctionAdapter) obj).getFunctionDelegate())) {
                    return false;
                }
                return true;
            default:
                if (!(obj instanceof Observer && obj instanceof FunctionAdapter)
                        || !this.delegate.equals(((FunctionAdapter) obj).getFunctionDelegate())) {
                    return false;
                }
                return true;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the delegate alone, matching equals, so wrappers that compare equal also hash
        // alike.
        switch (this.kind) {
            case 0:
                return this.delegate.hashCode();
            case 1:
                return this.delegate.hashCode();
            case 2:
                return this.delegate.hashCode();
            case 3:
                return this.delegate.hashCode();
            case 4:
                return this.delegate.hashCode();
            case 5:
                return this.delegate.hashCode();
            case 6:
                return this.delegate.hashCode();
            default:
                return this.delegate.hashCode();
        }
    }
}
