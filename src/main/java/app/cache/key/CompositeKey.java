/*
 * Cache key that pairs an int with another CacheKey. Digest, equality and hash all combine both
 * parts, so keys that differ in either part stay distinct.
 */
package app.cache.key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import cache.CacheKey;

import util.HashUtil;

public final class CompositeKey implements CacheKey {
    public final int number;
    public final CacheKey key;
    public CompositeKey(int i, CacheKey key) {
        this.number = i;
        this.key = key;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        key.updateDigest(messageDigest);
        // The wrapped key feeds the digest first, then the number as four big-endian bytes; for
        // example, 1 adds the bytes 0, 0, 0, 1.
        messageDigest.update(ByteBuffer.allocate(4).putInt(number).array());
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument fails this check, so the method returns false.
        boolean z = obj instanceof CompositeKey;
        if (z) {
            if (this.number == ((CompositeKey) obj).number) {
                if (key.equals(((CompositeKey) obj).key)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        CacheKey key = this.key;
        return HashUtil.hashCode(number, key);
    }
}
