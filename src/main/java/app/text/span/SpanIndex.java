/*
 * Subtype of SpanLength that declares no members of its own.
 */
package app.text.span;

public interface SpanIndex extends SpanLength {}
