/*
 * Builds view models for the z0_2 factory interface from a fixed list of class-to-lambda pairs. c
 * converts the requested class to a ClassReference and scans a copy of the initializers in order
 * for the first one with a matching clazz. It then runs that pair's lambda on the given extras,
 * and throws when nothing matches or the lambda yields null.
 */
package viewmodel;

import androidx.lifecycle.x0_2;
import androidx.lifecycle.z0_2;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import runtime.ClassReference;
import runtime.ClassReferences;
import util.AuthenticationCallback;

public final class InitializerViewModelFactory implements z0_2 {
    public final ViewModelInitializer[] initializers;

    public InitializerViewModelFactory(ViewModelInitializer... viewModelInitializerArr) {
        Intrinsics.checkNotNullParameter(viewModelInitializerArr, "initializers");
        this.initializers = viewModelInitializerArr;
    }

    @Override
    public final x0_2 c(Class cls, MutableCreationExtras mutableCreationExtras) {
        ClassReference modelClass = ClassReferences.forClass(cls);
        ViewModelInitializer[] initializers = this.initializers;
        ViewModelInitializer[] viewModelInitializerArr = Arrays.copyOf(initializers, initializers.length);
        Intrinsics.checkNotNullParameter(viewModelInitializerArr, "initializers");
        int length = viewModelInitializerArr.length;
        int i = 0;
        x0_2 viewModel;
        ViewModelInitializer viewModelInitializer;
        // Find the first initializer registered for the requested class
        while (true) {
            // Reset on every pass, so running out of initializers leaves viewModel null for the
            // check below.
            viewModel = null;
            if (i >= length) {
                viewModelInitializer = null;
                break;
            }
            viewModelInitializer = viewModelInitializerArr[i];
            // Order decides ties: if two initializers share a class, the earlier one wins.
            if (viewModelInitializer.clazz.equals(modelClass)) {
                break;
            }
            i++;
        }
        if (viewModelInitializer != null) {
            viewModel = (x0_2) viewModelInitializer.initializer.invoke(mutableCreationExtras);
        }
        // Covers both no matching initializer and a lambda that returned null; the message names
        // the requested class.
        if (viewModel == null) {
            String message = "No initializer set for given class " + AuthenticationCallback.className(modelClass);
            throw new IllegalArgumentException(message.toString());
        }
        return viewModel;
    }
}
