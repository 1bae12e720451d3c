/*
 * Holds one process-wide, untyped ConcurrentHashMap in a static field.
 */
package app.cache.key;

import java.util.concurrent.ConcurrentHashMap;

public final class KeyCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
