/*
 * Success state carrying no data; its text form is SUCCESS.
 */
package work;

public final class SuccessState extends AvatarHelper {
    @Override
    public String toString() {
        return "SUCCESS";
    }
}
