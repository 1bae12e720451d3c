/*
 * Two helpers that replay fixed call sequences on the given object, applyRange calling B then v
 * with its keys and resetRange calling F, G, F, F in that order.
 */
package app.compose.layout;

import t0.k_2;

import y1.g_2$a_2$a;

public final class LayoutHelpers {

    public static void applyRange(int rangeKey, k_2 viewModel, int startKey, g_2$a_2$a rangeApplier) {
        viewModel.B(rangeKey);
        viewModel.v(startKey, rangeApplier);
    }

    public static void resetRange(k_2 viewModel) {
        viewModel.F();
        viewModel.G();
        viewModel.F();
        viewModel.F();
    }
}
