/*
 * Contract for applying a weight, with a fill flag, to a Modifier.
 */
package app.compose.layout;

import androidx.compose.ui.Modifier;

public interface WeightModifierFactory {
    Modifier weightModifier(Modifier $this$weight, float weight, boolean fill);
}
