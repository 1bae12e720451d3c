/*
 * Two-step scroll helper for the variant options screen. When run, the outer runnable posts
 * ScrollRunnable onto the scroll view's message queue, and that runnable then scrolls the view to
 * its bottom. Posting a second time defers the scroll until work queued on the view before it has
 * run.
 */
package app.ui.variant;

import android.view.View;

import com.garmevia.dralarix.databinding.FragmentVariantOptionsBinding;

public final class PostLayoutRunnable implements Runnable {
    public final VariantOptionsFragment owner;

    public PostLayoutRunnable(VariantOptionsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void run() {
        VariantOptionsFragment.Companion companion = VariantOptionsFragment.Companion;
        VariantOptionsFragment fragment = owner;
        // The binding is read when the runnable runs, not when it is built, so it reflects the
        // fragment's current views.
        FragmentVariantOptionsBinding binding = fragment.getBinding();
        binding.scrollView.post(new ScrollRunnable(fragment));
    }

    /**
     * Holds the fragment rather than the binding, so the binding is fetched again when the scroll
     * finally runs.
     */
    public static final class ScrollRunnable implements Runnable {
        public final VariantOptionsFragment fragment;

        public ScrollRunnable(VariantOptionsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void run() {
            VariantOptionsFragment.Companion companion = VariantOptionsFragment.Companion;
            // Scroll to the bottom of the options list.
            fragment.getBinding().scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }
}
