/*
 * Draws a DayDivider with the fixed text "23 August", passing null as its second argument.
 */
package io.intercom.android.sdk.m5.components

import kotlin.jvm.functions.Function2
import t0.Composer

internal object ComposableSingletonsDayDividerKt1 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The mask is applied before the comparison: changed = 2 masks to 2, so the body is
        // skipped while the composer is skipping, and changed = 0 masks to 0, so the body runs.
        if (changed and 0xB != 0x2 || !composer.skipping) {
            DayDivider("23 August", null, composer, 6, 0x2)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
