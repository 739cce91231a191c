package app.function;

import kotlin.jvm.functions.Function1;

/** A one-argument callback of the evolution screen (a value in, its result ignored). */
public interface ProgressListener extends Function1<Object, Object> {
}
