/*
 * Copies fields a, b, c, d of the argument into InsetsValues as left, top, right, bottom.
 */
package app.compose.layout;

import k3.b_2;

public final class InsetsConverter {
    public static final InsetsValues toInsetsValues(b_2 insets) {
        return new InsetsValues(insets.a, insets.b, insets.c, insets.d);
    }
}
