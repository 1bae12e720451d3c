/*
 * Orders OrderedSpan objects by their start offsets in the Spanned text that the SpanSorter
 * supplies, and hands the two Integer starts to xs.b_2.b.
 */
package text.comparator;

import app.text.span.OrderedSpan;

import java.util.Comparator;

public final class SpanStartComparator<T> implements Comparator {

    public final SpanSorter source;

    public SpanStartComparator(SpanSorter spans) {
        source = spans;
    }

    @Override
    public final int compare(Object left, Object right) {
        // Both arguments must be OrderedSpan instances, or the casts throw ClassCastException.
        OrderedSpan leftSpan = (OrderedSpan) left;
        SpanSorter sorter = source;
        Integer leftStart = sorter.getSpanned().getSpanStart(leftSpan);
        return xs.b_2.b(leftStart, sorter.getSpanned().getSpanStart((OrderedSpan) right));
    }
}
