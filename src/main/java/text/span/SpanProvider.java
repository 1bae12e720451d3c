/*
 * Abstract base with no members of its own that implements c_2 parameterised with d_2.
 */
package text.span;

import xr.c_2;
import xr.d_2;

public abstract class SpanProvider implements c_2<d_2> {
}
