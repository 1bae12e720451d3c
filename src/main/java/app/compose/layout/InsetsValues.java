/*
 * Immutable value type for four integer insets, with field-wise equality, a hash consistent with
 * it and a readable string form.
 */
package app.compose.layout;

public final class InsetsValues {
    public InsetsValues(int left, int top, int right, int bottom) {
        super();

        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof InsetsValues)) {
            return false;
        }

        // The class is final, so the instanceof check admits only InsetsValues; after that all
        // four sides must match for equality.
        InsetsValues other = (InsetsValues) obj;
        if (left != other.left) {
            return false;
        }

        if (top != other.top) {
            return false;
        }

        if (right != other.right) {
            return false;
        }

        if (bottom != other.bottom) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the sides in order with multiplier 31, so equal values hash equally; (1,2,3,4)
        // gives ((1*31+2)*31+3)*31+4 = 31810.
        return ((((Integer.hashCode(left) * 31 + Integer.hashCode(top)) * 31) + Integer.hashCode(right)) * 31) + Integer.hashCode(bottom);
    }

    @Override
    public final String toString() {
        return "InsetsValues(left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + ')';
    }
}
