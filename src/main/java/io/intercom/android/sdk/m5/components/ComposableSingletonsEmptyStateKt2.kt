/*
 * Draws an EmptyState with the fixed title "No messages", a fixed description and the
 * intercom_messages_icon drawable. It passes ComposableSingletonsEmptyStateKt.lambda_1, which is
 * built from ComposableSingletonsEmptyStateKt1, as its fifth argument.
 */
package io.intercom.android.sdk.m5.components

import kotlin.jvm.functions.Function2
import t0.Composer

internal object ComposableSingletonsEmptyStateKt2 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0xB != 0x2 || !composer.skipping) {
            // lambda_1 is a var read on every call, so replacing it changes what the next call
            // passes here.
            EmptyState(
                "No messages",
                null,
                "Messages from the team, queries and support tickets will be visible here",
                `io`.intercom.android.sdk.R.drawable.intercom_messages_icon,
                ComposableSingletonsEmptyStateKt.lambda_1,
                composer,
                0x6186,
                0x2
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
