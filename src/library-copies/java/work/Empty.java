/*
 * Stateless marker type; INSTANCE comes from the int constructor, which ignores its argument.
 */
package work;

import java.util.Collections;
import java.util.List;

public final class Empty {

    public static final Empty INSTANCE = new Empty(0);

    public Empty() {
        List list = Collections.EMPTY_LIST;
    }

    public Empty(int i) {
    }
}
