/*
 * Calls z5_2.a with nulls, zero longs and 0.0f as its first six arguments.
 * ComposableSingletonsHomeItemKt.lambda_2 is the seventh, read afresh on every call, followed by
 * the composer and two fixed Ints.
 */
package io.intercom.android.sdk.m5.components

import kotlin.jvm.functions.Function2
import n0.z5_2
import t0.Composer

internal object ComposableSingletonsHomeItemKt3 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0xB != 0x2 || !composer.skipping) {
            z5_2.a(
                null,
                null,
                0x0L,
                0x0L,
                null,
                0.0f,
                ComposableSingletonsHomeItemKt.lambda_2,
                composer,
                0x180000,
                0x3F
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
