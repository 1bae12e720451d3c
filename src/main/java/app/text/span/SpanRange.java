/*
 * Subtype of SpanElement that declares no members of its own.
 */
package app.text.span;

public interface SpanRange extends SpanElement {}
