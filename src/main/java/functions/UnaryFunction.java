package functions;

import kotlin.jvm.functions.Function1;

/** A one-argument observer callback of the security screen. */
public interface UnaryFunction extends Function1<Object, Object> {
}
