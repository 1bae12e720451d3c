/*
 * Draws a HomeItem with the intercom_send_message_icon drawable, the intercom_send_us_a_message
 * string resource and the fixed text "Usual reply time is a few minutes". It passes null for each
 * of the other six arguments before the composer.
 */
package io.intercom.android.sdk.m5.components

import kotlin.jvm.functions.Function2
import t0.Composer

internal object ComposableSingletonsHomeItemKt2 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0xB != 0x2 || !composer.skipping) {
            HomeItem(
                null,
                io.intercom.android.sdk.R.drawable.intercom_send_message_icon,
                null,
                null,
                io.intercom.android.sdk.R.string.intercom_send_us_a_message,
                null,
                "Usual reply time is a few minutes",
                null,
                null,
                composer,
                0x180000,
                0x1AD
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
