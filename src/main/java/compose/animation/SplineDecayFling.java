/*
 * Implements a decay interface on top of FlingPhysics and FlingCurves. Each query recomputes the
 * fling for its start velocity and turns play time into a fraction of the fling's duration. It
 * then scales the curve's coefficients by the fling distance. Play times arrive in nanoseconds and
 * are cut to whole milliseconds first.
 */
package compose.animation;

public final class SplineDecayFling implements y.g0_2 {

    public final FlingPhysics splineDecay;

    public SplineDecayFling(s2.d_2 density) {
        // Friction comes from the platform value that FlingDecay reads.
        this.splineDecay = new FlingPhysics(FlingDecay.scrollFriction, density);
    }

    @Override // y.g0_2
    public final float b(float initialVelocity, long playTimeNanos) {
        long playTimeMillis = playTimeNanos / 1000000L;
        FlingPhysics.FlingInfo flingInfo = this.splineDecay.getFlingInfo(initialVelocity);
        long duration = flingInfo.duration;
        // A zero duration, as zero velocity produces, skips the division and evaluates the curve
        // at 1.0.
        FlingCurves.FlingResult flingResult = FlingCurves.evaluate(duration > 0L ? (float) playTimeMillis / duration : 1.0f);
        // Slope × distance / duration gives units per millisecond, × 1000 gives units per second,
        // and signum restores the direction.
        return Math.signum(flingInfo.initialVelocity) * flingResult.velocityCoefficient * flingInfo.distance / duration * 1000.0f;
    }

    @Override // y.g0_2
    public final float c(float initialValue, float initialVelocity, long playTimeNanos) {
        long playTimeMillis = playTimeNanos / 1000000L;
        FlingPhysics.FlingInfo flingInfo = this.splineDecay.getFlingInfo(initialVelocity);
        long duration = flingInfo.duration;
        float progress = duration > 0L ? (float) playTimeMillis / duration : 1.0f;
        // Once play time passes the duration, the coefficient is 1, so the result settles at
        // initialValue plus the full signed distance.
        return Math.signum(flingInfo.initialVelocity) * flingInfo.distance * FlingCurves.evaluate(progress).distanceCoefficient + initialValue;
    }

    @Override // y.g0_2
    public final void a() {
    }

    @Override // y.g0_2
    public final long d(float initialVelocity) {
        // Uses the same formula as getFlingInfo's duration, truncated to whole milliseconds before
        // scaling; e.g. 924 ms becomes 924,000,000 ns.
        return (long) (Math.exp(this.splineDecay.computeDeceleration(initialVelocity) / (DecelerationRate.decelerationRate - 1.0d)) * 1000.0d) * 1000000L;
    }

    @Override // y.g0_2
    public final float e(float initialValue, float initialVelocity) {
        FlingPhysics flingPhysics = this.splineDecay;
        double deceleration = flingPhysics.computeDeceleration(initialVelocity);
        double rate = DecelerationRate.decelerationRate;
        double maxDistance = flingPhysics.initialVelocityCoefficient * flingPhysics.decelerationFactor;
        float distance = (float) (Math.exp(rate / (rate - 1.0d) * deceleration) * maxDistance);
        // Resting value: getFlingInfo's distance formula, signed by the velocity and added to the
        // start.
        return Math.signum(initialVelocity) * distance + initialValue;
    }
}
