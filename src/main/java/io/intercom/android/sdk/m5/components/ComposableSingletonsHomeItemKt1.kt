/*
 * Has an empty body: when it is not skipped it draws nothing, and when it is skipped it still
 * calls composer.skipToGroupEnd().
 */
package io.intercom.android.sdk.m5.components

import kotlin.jvm.functions.Function2
import t0.Composer

internal object ComposableSingletonsHomeItemKt1 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0xB != 0x2 || !composer.skipping) {
            // Empty content
        } else {
            composer.skipToGroupEnd()
        }
    }
}
