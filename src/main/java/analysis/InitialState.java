/*
 * Single shared CrashReporter value with no fields of its own.
 */
package analysis;

import support.CrashReporter;

public final class InitialState extends CrashReporter {
    public static final InitialState INSTANCE = new InitialState();
}
