/*
 * Holds three preview content lambdas for ConversationEndedCardKt.ConversationEndedCard, each
 * built once by b_2.c under its own key and kept in a public mutable field. They differ in the
 * ComposerState.ConversationEnded value they pass. The first passes false with no other values,
 * and its second argument is null. The other two pass true with a string resource and a drawable
 * resource, plus an empty click lambda.
 */
package io.intercom.android.sdk.m5.components

import a1.b_2
import io.intercom.android.sdk.R
import io.intercom.android.sdk.m5.conversation.states.ComposerState
import t0.k_2

// Content lambdas for the ConversationEndedCard previews.
object `ComposableSingletons$ConversationEndedCardKt` {
    @JvmField
    public var lambda_1: (k_2, Int) -> Unit = b_2.c(-787767364, { composer: k_2, i: Int ->
        if (((i and 11) xor 2) != 0 || !composer.s()) {
            // Both leading arguments are null here, and the trailing 0 and 3 differ from the 48
            // and 1 used by the other two lambdas.
            ConversationEndedCardKt.ConversationEndedCard(
                null,
                null,
                ComposerState.ConversationEnded(false),
                composer,
                0,
                3
            );
        } else {
            composer.w();
        }
    }, false);

    @JvmField
    public var lambda_2: (k_2, Int) -> Unit = b_2.c(1016970436, { composer: k_2, i: Int ->
        if (((i and 11) xor 2) != 0 || !composer.s()) {
            // Passes an empty lambda as the second argument, so a tap does nothing. The resource
            // ids are boxed with Integer.valueOf before being handed to ConversationEnded.
            ConversationEndedCardKt.ConversationEndedCard(
                null,
                {},
                ComposerState.ConversationEnded(true, Integer.valueOf(R.string.intercom_send_us_a_message), Integer.valueOf(R.drawable.intercom_send_message_icon)),
                composer,
                48,
                1
            );
        } else {
            composer.w();
        }
    }, false);

    @JvmField
    public var lambda_3: (k_2, Int) -> Unit = b_2.c(991577283, { composer: k_2, i: Int ->
        if (((i and 11) xor 2) != 0 || !composer.s()) {
            // Same as lambda_2 except for the string and drawable resources given to
            // ConversationEnded.
            ConversationEndedCardKt.ConversationEndedCard(
                null,
                {},
                ComposerState.ConversationEnded(true, Integer.valueOf(R.string.intercom_ask_a_question), Integer.valueOf(R.drawable.intercom_conversation_card_question)),
                composer,
                48,
                1
            );
        } else {
            // Only when i and 11 equals 2 and composer.s() holds. For example, i = 6 gives 6 xor 2
            // = 4, which still draws.
            composer.w();
        }
    }, false);

    public fun `getLambda_1$intercom_sdk_base_release`(): (k_2, Int) -> Unit = lambda_1

    public fun `getLambda_2$intercom_sdk_base_release`(): (k_2, Int) -> Unit = lambda_2

    public fun `getLambda_3$intercom_sdk_base_release`(): (k_2, Int) -> Unit = lambda_3
}
