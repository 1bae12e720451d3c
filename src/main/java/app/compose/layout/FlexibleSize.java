/*
 * Reports minimum width and height, plus width and height computed from a constraints argument.
 */
package app.compose.layout;

public interface FlexibleSize {
    float getMinWidth();

    float getWidthFor(s2.p_2 constraints);

    float getMinHeight();

    float getHeightFor(s2.p_2 constraints);
}
