/*
 * Failure cause holding a free-text message. It is compared, hashed and printed by that message,
 * so equal messages make equal errors and, in turn, equal ErrorStates.
 */
package analysis;

import kotlin.jvm.internal.Intrinsics;
import support.CrashReporter;

public final class GenericError extends CrashReporter {
    public final String message;

    public GenericError(String str) {
        this.message = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GenericError)) {
            return false;
        }
        // areEqual handles a null message on either side without throwing.
        if (!Intrinsics.areEqual(this.message, ((GenericError) obj).message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return "Generic(message=" + this.message + ")";
    }
}
