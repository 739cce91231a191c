/*
 * Finished-analysis state carrying the AnalysisResult. Equality, hashing and printed form are
 * delegated to that result, so two successes are equal exactly when their results are.
 */
package analysis;

import com.zentevo.analytics.data.model.AnalysisResult;

import kotlin.jvm.internal.Intrinsics;

public final class SuccessState extends AnalysisState {
    public final AnalysisResult result;

    public SuccessState(AnalysisResult analysisResult) {
        this.result = analysisResult;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessState)) {
            return false;
        }
        // areEqual also treats two null results as equal.
        if (!Intrinsics.areEqual(this.result, ((SuccessState) obj).result)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.result.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(result=" + this.result + ")";
    }
}
