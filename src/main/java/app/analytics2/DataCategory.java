/*
 * Four data categories, each built with a lowercase snake_case string label.
 */
package app.analytics2;

public enum DataCategory {
  USER_DATA("user_data"),
  APP_DATA("app_data"),
  CUSTOM_DATA("custom_data"),
  CUSTOM_EVENTS("custom_events");

  private DataCategory(String value) {
  }
}
