/*
 * Shared state before any analysis run; the view model's LiveData starts here.
 */
package analysis;

public final class IdleState extends AnalysisState {
    public static final IdleState INSTANCE = new IdleState();
}
