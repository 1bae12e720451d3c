/*
 * Three app event kinds, plus a shared Lookup instance held statically.
 */
package app.analytics2;

public enum AppEventType {
  MOBILE_APP_INSTALL,
  CUSTOM,
  OTHER;

  public static final app.analytics2.AppEventType.Lookup lookup = new app.analytics2.AppEventType.Lookup();

  public static final class Lookup {
  }
}
