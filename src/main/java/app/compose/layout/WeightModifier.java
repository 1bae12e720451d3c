/*
 * Supplies a static helper that appends a fill-enabled layout weight of 1.0 to a Modifier chain.
 */
package app.compose.layout;

import androidx.compose.foundation.layout.LayoutWeightElement;

import androidx.compose.ui.Modifier;

public interface WeightModifier {
    static Modifier weight1(Modifier modifier) {
        if (!(1.0F > 0.0)) {
            throw new IllegalArgumentException("invalid weight 1.0; must be greater than zero");
        }
        // then returns a new chain ending in the weight element; the constant 1.0 passes the check
        // above.
        return modifier.then(new LayoutWeightElement(true, 1.0F));
    }
}
