/*
 * Implements FlingSpecFactory by storing an enabled flag and a two-argument function. createSpec
 * wraps both long values in s2.n_2 and returns whatever the function builds from them.
 */
package compose.animation;

import kotlin.jvm.functions.Function2;

public final class DefaultFlingSpecFactory implements FlingSpecFactory {

    public final boolean enabled;
    public final Function2<s2.n_2, s2.n_2, y.e0_2<s2.n_2>> animationFactory;

    public DefaultFlingSpecFactory(boolean enabled, Function2<? super s2.n_2, ? super s2.n_2, ? extends y.e0_2<s2.n_2>> animationFactory) {
        this.enabled = enabled;
        // The unchecked double cast narrows the wildcard type, so invoke takes s2.n_2 arguments
        // and its result is typed as y.e0_2<s2.n_2>.
        this.animationFactory = (Function2<s2.n_2, s2.n_2, y.e0_2<s2.n_2>>) (Function2) animationFactory;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final y.e0_2<s2.n_2> createSpec(long initial, long target) {
        s2.n_2 initialValue = new s2.n_2(initial);
        s2.n_2 targetValue = new s2.n_2(target);
        return animationFactory.invoke(initialValue, targetValue);
    }
}
