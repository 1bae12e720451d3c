/*
 * Cache key that wraps a non-null object. Equality and hash delegate to that object, and the
 * digest uses the bytes of its toString text in CacheKey.CHARSET.
 */
package app.cache.key;

import java.security.MessageDigest;

import cache.CacheKey;

import util.Preconditions;

public final class ObjectKey implements CacheKey {
    public final Object object;
    public ObjectKey(Object obj) {
        Preconditions.checkNotNull(obj);
        this.object = obj;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // Two objects with the same toString text give the same digest, even when equals says they
        // differ.
        messageDigest.update(object.toString().getBytes(CacheKey.CHARSET));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return object.equals(((ObjectKey) obj).object);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Keeps hashCode consistent with equals, since both delegate to the wrapped object.
        return object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + object + "}";
    }
}
