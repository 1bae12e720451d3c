/*
 * Single-method contract returning a Modifier built from a modifier and a density argument.
 */
package app.compose.layout;

import androidx.compose.ui.Modifier;

public interface ModifierFactory {
    Modifier applyDensity(Modifier modifier, e1.b_2 density);
}
