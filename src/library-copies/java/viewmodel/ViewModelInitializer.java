package viewmodel;

import functions.ProgressListener;
import runtime.ClassReference;

/**
 * Pairs a view model class with the function that builds it from creation extras.
 */
public final class ViewModelInitializer {
    public final ClassReference clazz;
    public final ProgressListener initializer;

    public ViewModelInitializer(ClassReference classReference, ProgressListener progressListener) {
        this.clazz = classReference;
        this.initializer = progressListener;
    }
}
