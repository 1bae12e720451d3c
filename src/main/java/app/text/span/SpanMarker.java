/*
 * Narrows SpanIndex without adding members, so it serves only as a type.
 */
package app.text.span;

public interface SpanMarker extends SpanIndex {}
