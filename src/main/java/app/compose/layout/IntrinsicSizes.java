/*
 * Contract for min and max intrinsic width and height of a measurable; the height queries also
 * take a constraints argument.
 */
package app.compose.layout;

public interface IntrinsicSizes {
    int maxIntrinsicHeight(s2.d_2 intrinsicMeasurable, s2.p_2 constraints);

    int maxIntrinsicWidth(s2.d_2 intrinsicMeasurable);

    int minIntrinsicHeight(s2.d_2 intrinsicMeasurable, s2.p_2 constraints);

    int minIntrinsicWidth(s2.d_2 intrinsicMeasurable);
}
