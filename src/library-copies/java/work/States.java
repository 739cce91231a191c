/*
 * Shared singleton state objects, created once when the interface initialises.
 */
package work;

public interface States {
    SuccessState SUCCESS = new SuccessState();
    InProgressState IN_PROGRESS = new InProgressState();
}
