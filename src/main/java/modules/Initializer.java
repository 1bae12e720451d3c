/*
 * Deprecated contract with a single no-argument initialize callback.
 */
package modules;

@Deprecated
public interface Initializer {
  public void initialize();
}
