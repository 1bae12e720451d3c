/*
 * Immutable holder pairing an index and a count with an items object typed over IndexedItem; every
 * field is set once in the constructor.
 */
package app.compose.layout;

import u0.f_2;

public final class IndexedItems {
    public final int index;

    public final int count;

    public final f_2<IndexedItem> items;

    public
    IndexedItems(int index, int count, f_2<IndexedItem> items) {

        super();

        this.index = index;
        this.count = count;
        this.items = items;
    }
}
