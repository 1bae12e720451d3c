/*
 * Orders ItemSpan objects by their start offsets in the Spanned text that the ItemSorter supplies,
 * and hands the two Integer starts to xs.b_2.b.
 */
package text.comparator;

import app.text.span.ItemSpan;

import java.util.Comparator;

public final class ItemStartComparator<T> implements Comparator {

    public final ItemSorter source;

    public ItemStartComparator(ItemSorter spans) {
        source = spans;
    }

    @Override
    public final int compare(Object left, Object right) {
        // Both arguments must be ItemSpan instances, or the casts throw ClassCastException.
        ItemSpan leftSpan = (ItemSpan) left;
        ItemSorter sorter = source;
        Integer leftStart = sorter.getSpanned().getSpanStart(leftSpan);
        return xs.b_2.b(leftStart, sorter.getSpanned().getSpanStart((ItemSpan) right));
    }
}
