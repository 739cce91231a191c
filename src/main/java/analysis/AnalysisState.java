package analysis;

/**
 * What the analysis screen shows: IdleState before a run, ProcessingState with the steps reached
 * so far, SuccessState with the result, or ErrorState with the error.
 */
public abstract class AnalysisState {
}
