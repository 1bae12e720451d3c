/*
 * Deprecated contract with a single no-argument register callback.
 */
package modules;

@Deprecated
public interface Registrar {
  public void register();
}
