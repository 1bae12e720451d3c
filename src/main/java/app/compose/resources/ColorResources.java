/*
 * Resolves a color resource id to a long color by reading a Context from the composer through x
 * and passing it with the id to ColorLookup.INSTANCE.
 */
package app.compose.resources;

import android.content.Context;

import t0.h0_2;
import t0.h0_2$b;
import t0.k_2;

import z1.v0_2;

public final class ColorResources {
    public static final long resolveColor(int id, k_2 composer) {
        h0_2$b marker = h0_2.a_5;
        Context context = (Context) composer.x(v0_2.b_4);

        return ColorLookup.INSTANCE.getColor(context, id);
    }

}
