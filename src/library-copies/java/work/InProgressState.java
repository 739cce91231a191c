/*
 * Progress state with no data; it only prints IN_PROGRESS.
 */
package work;

public final class InProgressState extends AvatarHelper {
    @Override
    public String toString() {
        return "IN_PROGRESS";
    }
}
