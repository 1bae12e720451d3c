/*
 * Holds one state created by a5.g0_2.g from an s2.n_2 that wraps 0L.
 */
package compose.animation;

public final class OffsetStateHolder implements PixelConfig {

    public final t0.d2_2 offsetState = a5.g0_2.g(new s2.n_2(0L));

    public OffsetStateHolder(y.d1_2<TransitionTarget> transition) {
    }
}
