/*
 * Declares factory methods for scroll and fling animation states. Its static defaults build a spec
 * with y.l_2.c from 0, an s2.j_2 wrapping y.f2_2.a(), and 3.
 */
package compose.animation;

import kotlin.jvm.functions.Function1;

public interface ScrollAnimationFactory<S> extends y.d1_2.b_2<S> {
    static PaymentProvider defaultScrollAnimation(ScrollAnimationFactory factory, int value) {
        int unusedOffset = s2.j_2.c;
        long offset = y.f2_2.a();
        // The scroll default passes CountryModel.INSTANCE; the fling default differs only in the
        // method it calls and in passing BusinessViewModel.INSTANCE.
        return factory.createScrollAnimation(value, y.l_2.c(0.0f, new s2.j_2(offset), 3), CountryModel.INSTANCE);
    }

    static AdapterProvider defaultFlingAnimation(ScrollAnimationFactory factory, int value) {
        int unusedOffset = s2.j_2.c;
        long offset = y.f2_2.a();
        return factory.createFlingAnimation(value, y.l_2.c(0.0f, new s2.j_2(offset), 3), BusinessViewModel.INSTANCE);
    }

    ScrollAnimationState createScrollAnimation(int value, y.e0_2 spec, Function1 function1);

    FlingAnimationState createFlingAnimation(int value, y.e0_2 spec, Function1 function1);
}
