/*
 * Builds an animated state for a colour value. It picks the spec and the label from the defaults
 * bit mask and caches a converter keyed on a value derived from the colour. It then hands the
 * target, converter, spec and label to y.f_2.c, which returns the state.
 */
package compose.animation;

import t0.h0_2$b;
import t0.x3_2;

public final class ColorAnimations {
    public static final y.x0_2<j1.j1_2> defaultSpring = y.l_2.c(0.0f, null, 7);

    public static final x3_2 animateColor(long color, y.p1_2 animationSpec, t0.k_2 composer, int changed, int defaults) {
        composer.e(-451899108);
        // Bit value 2 of defaults selects defaultSpring over the passed spec, and bit value 4
        // supplies the label; otherwise the label stays null.
        y.k_2 spec = (defaults & 2) != 0 ? defaultSpring : animationSpec;
        String label = (defaults & 4) != 0 ? "ColorAnimation" : null;
        h0_2$b groupInfo = t0.h0_2.a_5;
        k1.c_2 rememberKey = j1.j1_2.f(color);
        composer.e(1157296644);
        boolean keyChanged = composer.H(rememberKey);
        Object remembered = composer.f();
        // The converter is rebuilt only when H returns true for the key or f returns the sentinel
        // t0.k_2.a_2.a; otherwise the cached object is reused.
        if (keyChanged || remembered == t0.k_2.a_2.a) {
            remembered = (y.q1_2) IndustryModel.converterFactory.invoke(j1.j1_2.f(color));
            composer.B(remembered);
        }
        composer.F();
        y.q1_2 converter = (y.q1_2) remembered;
        j1.j1_2 targetColor = new j1.j1_2(color);
        int shiftedChanged = changed << 6;
        // Bits of changed are moved into the positions this call expects; e.g. changed = 0x400
        // gives shifted 0x10000, so the flags are 0x10000 | 0x240 = 0x10240.
        x3_2 state = y.f_2.c(targetColor, converter, spec, null, label, null, composer, shiftedChanged & 0x70000 | (changed & 0xe | 0x240 | 0xe000 & shiftedChanged), 8);
        composer.F();
        return state;
    }
}
