/*
 * Wraps a base Context and passes every call through to it unchanged.
 */
package app.layout;

import android.content.ContextWrapper;

public final class ContextHolder extends ContextWrapper {
    public ContextHolder(android.content.Context base) {
        super(base);
    }
}
