/*
 * Builds one layout node inside composer groups, then calls z6_2.b once for each index from 0 to 3
 * inside it. The node is created while the composer is inserting and reused otherwise. Its measure
 * policy, the current composition local map and the composite key hash are handed over before the
 * materializer runs. Only after that are the children added, and m6_2.a ends the body.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.ui.Modifier
import app.compose.layout.a2_2
import app.compose.layout.d_2
import app.compose.layout.q_2
import e1.a_2
import kotlin.jvm.functions.Function2
import n0.m6_2
import n0.z6_2
import t0.Composer
import t0.b4_2
import t0.e3_2
import t0.h_2
import w1.v_2
import y1.g_2

internal object ComposableSingletonsHomeCardScaffoldKt1 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0xB != 0x2 || !composer.skipping) {
            // Column layout holding four padded text rows
            composer.startReplaceableGroup(-483455358)
            val modifier = Modifier.Companion
            // measurePolicy is built from d_2.c and a_2.a_3.m and is passed to the first b4_2.a
            // call below together with g_2.a_2.f_4.
            val measurePolicy = q_2.a(d_2.c, a_2.a_3.m, composer)
            composer.startReplaceableGroup(-1323940314)
            // The hash is read once and later compared with composer.rememberedValue() to decide
            // whether a2_2.a must run.
            val compositeKeyHash = h_2.a(composer)
            val localMap = composer.currentCompositionLocalMap
            val factory = g_2.a_2.b_4
            val materializer = v_2.a(modifier)
            // For any other applier type, h_2.b() is called and a NullPointerException is thrown,
            // so no node is started or created.
            if (composer.applier !is t0.d_2<*>) {
                h_2.b()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // Only a first composition creates a node from factory; on recomposition useNode keeps
            // working with the existing one.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            b4_2.a(composer, measurePolicy, g_2.a_2.f_4)
            b4_2.a(composer, localMap, g_2.a_2.e_4)
            val setCompositeKeyHash = g_2.a_2.i
            // a2_2.a runs on first insertion, or when the remembered value differs from the
            // current hash; an unchanged hash on recomposition skips the call.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                a2_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            // The materializer comes from v_2.a(modifier) and is invoked with a wrapped composer
            // after the node setup and before any items are added.
            materializer.invoke(e3_2(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(2126911363)
            // The range 0..3 is inclusive, so the loop makes four z6_2.b calls, each given
            // p.g_2.a("Item ", i) for i = 0, 1, 2, 3.
            for (i in 0..3) {
                // Each pass builds a fresh modifier with the same 20.0f and 12.0f values, so the
                // items differ only in their first argument.
                val itemModifier = androidx.compose.foundation.layout.d_2.e(modifier, 20.0f, 12.0f)
                z6_2.b(
                    p.g_2.a("Item ", i),
                    itemModifier,
                    0x0L,
                    0x0L,
                    null,
                    null,
                    null,
                    0x0L,
                    null,
                    null,
                    0x0L,
                    0,
                    false,
                    0x0,
                    0x0,
                    null,
                    null,
                    composer,
                    0x0,
                    0x0,
                    0x1FFFC
                )
            }
            // Runs once, after the loop has finished, and is the last call on the non-skipping
            // path.
            m6_2.a(composer)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
