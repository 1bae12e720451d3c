/*
 * Draws an IntercomPrimaryButton labelled "Send us a message" with the intercom_send drawable,
 * passing ComposableSingletonsEmptyStateKt11 as its fourth argument.
 * ComposableSingletonsEmptyStateKt.lambda_1 is built from this object.
 */
package io.intercom.android.sdk.m5.components

import kotlin.jvm.functions.Function2
import t0.Composer

internal object ComposableSingletonsEmptyStateKt1 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0xB != 0x2 || !composer.skipping) {
            IntercomPrimaryButton(
                "Send us a message",
                null,
                `io`.intercom.android.sdk.R.drawable.intercom_send,
                ComposableSingletonsEmptyStateKt11,
                composer,
                0xC06,
                0x2
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
