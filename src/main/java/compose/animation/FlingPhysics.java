/*
 * Computes a fling's distance and duration from its start velocity with a logarithmic model. The
 * constructor combines density with fixed constants into decelerationFactor. computeDeceleration
 * takes a log of the velocity over friction times that factor. getFlingInfo raises e to that log
 * scaled by the DecelerationRate exponent, which gives the distance and the milliseconds.
 * FlingInfo bundles the three results with value equality.
 */
package compose.animation;

public final class FlingPhysics {

    public final s2.d_2 density;
    /**
     * Scales linearly with density; e.g. density 2.0 gives 2 × 386.0878 × 160 × 0.84 ≈ 103,780.
     */
    public final float decelerationFactor;
    /**
     * Holds the friction argument, which is multiplied by decelerationFactor wherever the maximum
     * distance is needed.
     */
    public final float initialVelocityCoefficient;

    public static final class FlingInfo {

        public final long duration;
        public final float distance;
        public final float initialVelocity;

        public FlingInfo(float initialVelocity, float distance, long duration) {
            this.initialVelocity = initialVelocity;
            this.distance = distance;
            this.duration = duration;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof FlingInfo)) {
                    return false;
                }
                FlingInfo flingInfo = (FlingInfo) obj;
                if (Float.compare(this.initialVelocity, flingInfo.initialVelocity) != 0 || Float.compare(this.distance, flingInfo.distance) != 0 || this.duration != flingInfo.duration) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Combines initialVelocity first and then distance through HashHelper.combine, and
            // adds the duration's hash last.
            return Long.hashCode(this.duration) + hashing.HashHelper.combine(this.distance, Float.hashCode(this.initialVelocity) * 31, 31);
        }

        @Override
        public final String toString() {
            return "FlingInfo(initialVelocity=" + this.initialVelocity + ", distance=" + this.distance + ", duration=" + this.duration + ")";
        }
    }

    public FlingPhysics(float friction, s2.d_2 density) {
        this.initialVelocityCoefficient = friction;
        this.density = density;
        float densityValue = density.getDensity();
        float rate = DecelerationRate.decelerationRate;
        this.decelerationFactor = densityValue * 386.0878f * 160.0f * 0.84f;
    }

    /**
     * Returns ln(|v| × 0.35 / (friction × decelerationFactor)), so the sign of v is dropped. E.g.
     * friction 0.015 and density 2 give a denominator ≈ 1556.7, and v = 4000 yields ln(0.8993) ≈
     * -0.1061. Zero velocity yields negative infinity.
     */
    public final double computeDeceleration(float velocity) {
        float[] table = FlingCurves.curveTable;
        float maxDistance = this.initialVelocityCoefficient * this.decelerationFactor;
        return Math.log((double) (Math.abs(velocity) * 0.35f) / maxDistance);
    }

    public final FlingInfo getFlingInfo(float velocity) {
        double deceleration = computeDeceleration(velocity);
        double rate = DecelerationRate.decelerationRate;
        double rateMinusOne = rate - 1.0d;
        double maxDistance = this.initialVelocityCoefficient * this.decelerationFactor;
        // The exponent multiplier rate/(rate − 1) is about 1.736; in the example exp(-0.1842) ≈
        // 0.832, giving a distance ≈ 1295.
        float distance = (float) (Math.exp(rate / rateMinusOne * deceleration) * maxDistance);
        // Milliseconds: exp(-0.1061/1.358) ≈ 0.925, so 924 after truncation. Zero velocity makes
        // both exponentials 0, giving distance 0 and duration 0.
        long duration = (long) (Math.exp(deceleration / rateMinusOne) * 1000.0d);
        return new FlingInfo(velocity, distance, duration);
    }
}
