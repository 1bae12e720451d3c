/*
 * Wraps the BaseListAdapter given at construction and returns that same instance from getAdapter,
 * as AdapterProvider requires.
 */
package compose.animation;

public final class FlingAnimationState extends AdapterProvider {

    public final BaseListAdapter animationState;

    public FlingAnimationState(BaseListAdapter baseListAdapter) {
        this.animationState = baseListAdapter;
    }

    @Override // compose.animation.AdapterProvider
    public final BaseListAdapter getAdapter() {
        return this.animationState;
    }
}
