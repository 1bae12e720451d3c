/*
 * Reads the platform scroll friction once at class load. It also supplies a remembered decay
 * object built around SplineDecayFling for the current density. That object is rebuilt only when H
 * returns true for the density value or f returns the sentinel t0.k_2.a_2.a.
 */
package compose.animation;

import android.view.ViewConfiguration;

import t0.h0_2$b;

public final class FlingDecay {

    public static final float scrollFriction;

    static {
        scrollFriction = ViewConfiguration.getScrollFriction();
    }

    public static final y.y_2 rememberFlingDecay(t0.k_2 composer) {
        composer.e(904445851);
        h0_2$b groupInfo = t0.h0_2.a_5;
        s2.d_2 density = (s2.d_2) composer.x(z1.p1_2.e_4);
        // The density is boxed to a Float so that it can serve as the cache key.
        Float densityValue = Float.valueOf(density.getDensity());
        composer.e(1157296644);
        boolean keyChanged = composer.H(densityValue);
        Object remembered = composer.f();
        if (keyChanged || remembered == t0.k_2.a_2.a) {
            remembered = new y.z_2<>(new SplineDecayFling(density));
            composer.B(remembered);
        }
        composer.F();
        y.y_2 decay = (y.y_2) remembered;
        composer.F();
        return decay;
    }
}
