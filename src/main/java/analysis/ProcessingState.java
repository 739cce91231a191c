/*
 * In-progress analysis state listing the step labels published so far. Equality and hash follow
 * the list contents element by element, so a new state with the same steps in the same order
 * equals the previous one.
 */
package analysis;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProcessingState extends AnalysisState {
    public final List steps;

    public ProcessingState(List list) {
        this.steps = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcessingState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.steps, ((ProcessingState) obj).steps)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.steps.hashCode();
    }

    @Override
    public final String toString() {
        return "Processing(steps=" + this.steps + ")";
    }
}
