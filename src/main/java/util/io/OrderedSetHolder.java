/*
 * Holds one raw LinkedHashSet, which keeps insertion order and ignores duplicates.
 */
package util.io;

import java.util.LinkedHashSet;

public final class OrderedSetHolder {

    public final LinkedHashSet values = new LinkedHashSet();
}
