/*
 * Invokes the composable with the receiver, the composer and the boxed flags, then passes
 * changedLeft and then changedRight to composer.e.
 */
package compose.animation;

import t0.e3_2;

public final class ComposeCallHelper {

    public static void invokeComposable(int flags, a1.a_2 composable, e3_2 receiver, t0.l_2 composer, int changedLeft, int changedRight) {
        composable.invoke(receiver, composer, Integer.valueOf(flags));
        composer.e(changedLeft);
        composer.e(changedRight);
    }
}
