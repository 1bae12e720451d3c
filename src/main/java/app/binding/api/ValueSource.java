/*
 * Extends ValueProvider so one object supplies both a binding and a value.
 */
package app.binding.api;

public interface ValueSource extends ValueProvider {
    mv.d_2 getValue();
}
