/*
 * Cache key that adds no bytes to a digest. Its one shared instance, EMPTY, is created when the
 * class initializes, and with no equals override it compares by identity.
 */
package app.cache.key;

import java.security.MessageDigest;

import cache.CacheKey;

public final class EmptySignature implements CacheKey {
    public static final EmptySignature EMPTY;

    static {
        EmptySignature emptySignature = new EmptySignature();
        EMPTY = emptySignature;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
