/*
 * Orders TextSpan objects by their start offsets in the given text, which must be Spanned or
 * compare throws ClassCastException.
 */
package app.text.span;

import android.text.Spanned;

import java.util.Comparator;

public final class SpanStartComparator<T> implements Comparator {
    public final CharSequence text;

    public SpanStartComparator(CharSequence text) {
        this.text = text;
    }

    @Override
    public final int compare(Object object1, Object object2) {
        // getSpanStart returns -1 for a span not attached to text.
        int objectStart1 = ((Spanned) text).getSpanStart((TextSpan) object1);
        int objectStart2 = ((Spanned) text).getSpanStart((TextSpan) object2);
        return xs.b_2.b(objectStart1, objectStart2);
    }
}
