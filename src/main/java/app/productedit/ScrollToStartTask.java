/*
 * Runnable that calls i0(0) on the fragment binding's scrollContainer, reading the binding when it
 * runs rather than when it is built.
 */
package app.productedit;

public final class ScrollToStartTask implements Runnable {

    public final ProductEditFragment fragment;

    public ScrollToStartTask(ProductEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ProductEditFragment fragment = this.fragment;
        fragment.getBinding().scrollContainer.i0(0);
    }
}
