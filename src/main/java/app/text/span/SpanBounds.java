/*
 * Declares no members, so it only names SpanLayout under another type.
 */
package app.text.span;

public interface SpanBounds extends SpanLayout {}
