/*
 * Leaves initialize to concrete subclasses.
 */
package modules;

public abstract class BaseInitializer implements Initializer {
}
