/*
 * Analysis state for a failed run that wraps a CrashReporter value such as GenericError, with
 * equality, hashing and text all delegated to that value.
 */
package analysis;

import kotlin.jvm.internal.Intrinsics;
import support.CrashReporter;

public final class ErrorState extends AnalysisState {
    public final CrashReporter error;

    public ErrorState(CrashReporter crashReporter) {
        this.error = crashReporter;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        // areEqual treats two null errors as equal instead of throwing.
        if (!Intrinsics.areEqual(this.error, ((ErrorState) obj).error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.error.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(error=" + this.error + ")";
    }
}
