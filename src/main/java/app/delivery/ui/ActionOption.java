/*
 * A closed set of dialog action choices: Confirm, Cancel, Dismiss and Retry. Each is an empty
 * subclass with a shared static instance.
 */
package app.delivery.ui;

/**
 * The subclasses carry no data, so callers can tell options apart by type or by comparing against
 * the shared instances.
 */
public abstract class ActionOption {

  public static final class Confirm extends ActionOption {
    public static final app.delivery.ui.ActionOption.Confirm instance = new app.delivery.ui.ActionOption.Confirm();
  }

  public static final class Cancel extends ActionOption {
    public static final app.delivery.ui.ActionOption.Cancel instance = new app.delivery.ui.ActionOption.Cancel();
  }

  public static final class Dismiss extends ActionOption {
    public static final app.delivery.ui.ActionOption.Dismiss instance = new app.delivery.ui.ActionOption.Dismiss();
  }

  public static final class Retry extends ActionOption {
    public static final app.delivery.ui.ActionOption.Retry instance = new app.delivery.ui.ActionOption.Retry();
  }
}
