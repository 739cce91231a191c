package functions;

import kotlin.jvm.functions.Function1;

/**
 * Receives the analysis step labels as they are reached. It is a Function1 so it can be passed
 * where a lambda is taken; onStep hands the label to invoke.
 */
public interface ProgressListener extends Function1<Object, Object> {
    default void onStep(String step) {
        invoke(step);
    }
}
