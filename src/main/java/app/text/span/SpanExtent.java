/*
 * Combines SpanPosition and SpanLength into one type without adding members.
 */
package app.text.span;

public interface SpanExtent extends SpanPosition, SpanLength {}
