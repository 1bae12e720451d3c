/*
 * Concrete subclasses must implement both initialize and register.
 */
package modules;

public abstract class BaseModule extends BaseInitializer implements Registrar {
}
