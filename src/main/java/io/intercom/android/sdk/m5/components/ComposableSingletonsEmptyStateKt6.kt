/*
 * Matches ComposableSingletonsEmptyStateKt3's z5_2.a call argument for argument, except that the
 * seventh argument is lambda_5, built from ComposableSingletonsEmptyStateKt5, so it carries the
 * second button and EmptyState chain.
 */
package io.intercom.android.sdk.m5.components

import kotlin.jvm.functions.Function2
import n0.z5_2
import t0.Composer

internal object ComposableSingletonsEmptyStateKt6 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0xB != 0x2 || !composer.skipping) {
            z5_2.a(
                null,
                null,
                0x0L,
                0x0L,
                null,
                0.0f,
                ComposableSingletonsEmptyStateKt.lambda_5,
                composer,
                0x180000,
                0x3F
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
