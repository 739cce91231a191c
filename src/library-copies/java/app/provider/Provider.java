/*
 * Single-method interface that supplies a value as a plain Object.
 */
package app.provider;

public interface Provider {
    Object get();
}
