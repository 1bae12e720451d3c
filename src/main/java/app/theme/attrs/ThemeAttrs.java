/*
 * Two public static arrays of raw attribute resource ids; their element order is fixed here.
 */
package app.theme.attrs;

public final class ThemeAttrs {

    public static final int[] primaryAttrs = { 2130969344, 2130969921 };
    public static final int[] secondaryAttrs = {
        16842931,
        2130969362,
        2130969363,
        2130969364,
        2130969413,
        2130969426,
        2130969427,
    };
}
