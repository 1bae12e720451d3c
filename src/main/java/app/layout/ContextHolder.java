package app.layout;

import android.content.ContextWrapper;

public final class ContextHolder extends ContextWrapper {
    protected ContextHolder() {
        // No base context is attached, so delegated Context calls have nothing to forward to.
        super(null);
    }
}
