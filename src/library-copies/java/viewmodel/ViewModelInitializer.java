/*
 * Pairs a class reference with the lambda the factory calls on creation extras to build that
 * class's view model.
 */
package viewmodel;

import kotlin.jvm.functions.Function1;
import runtime.ClassReference;

public final class ViewModelInitializer {
    public final ClassReference clazz;
    public final Function1 initializer;

    public ViewModelInitializer(ClassReference classReference, Function1 initializer) {
        this.clazz = classReference;
        this.initializer = initializer;
    }
}
