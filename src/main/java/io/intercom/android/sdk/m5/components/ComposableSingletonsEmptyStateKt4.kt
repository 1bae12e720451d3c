/*
 * Matches ComposableSingletonsEmptyStateKt1's button, with the same label and drawable, but passes
 * ComposableSingletonsEmptyStateKt41 as the fourth argument.
 * ComposableSingletonsEmptyStateKt.lambda_4 is built from this object.
 */
package io.intercom.android.sdk.m5.components

import kotlin.jvm.functions.Function2
import t0.Composer

internal object ComposableSingletonsEmptyStateKt4 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0xB != 0x2 || !composer.skipping) {
            IntercomPrimaryButton(
                "Send us a message",
                null,
                `io`.intercom.android.sdk.R.drawable.intercom_send,
                ComposableSingletonsEmptyStateKt41,
                composer,
                0xC06,
                0x2
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
