/*
 * Wraps the BaseListAdapter given at construction and returns that same instance from getAdapter,
 * as PaymentProvider requires.
 */
package compose.animation;

public final class ScrollAnimationState extends PaymentProvider {

    public final BaseListAdapter animationState;

    public ScrollAnimationState(BaseListAdapter baseListAdapter) {
        this.animationState = baseListAdapter;
    }

    @Override // compose.animation.PaymentProvider
    public final BaseListAdapter getAdapter() {
        return this.animationState;
    }
}
