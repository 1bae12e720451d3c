/*
 * Holds one constant, ln(0.78)/ln(0.9) ≈ 2.358, computed once at class load.
 */
package compose.animation;

public final class DecelerationRate {

    public static final float decelerationRate;

    static {
        decelerationRate = (float) (Math.log(0.78d) / Math.log(0.9d));
    }
}
