package app.text.span;

/**
 * Declares no members; the app.text.span marker interfaces extend it.
 */
public interface SpanElement {}
