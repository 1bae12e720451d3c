/*
 * Exposes one accessor for a binding object; ValueSource adds a value getter.
 */
package app.binding.api;

public interface ValueProvider {
    bv.a_2 getBinding();
}
