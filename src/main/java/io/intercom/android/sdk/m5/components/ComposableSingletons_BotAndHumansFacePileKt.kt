/*
 * Holds two preview content lambdas for BotAndHumansFacePileKt.BotAndHumansFacePile_hGBTI10, each
 * made once by b_2.c with a distinct key and stored in a public mutable field. Each passes one
 * avatar on its own and a Pair of avatars. The second lambda leaves the first Pair slot null and
 * uses 32 where the first uses 64.
 */
package io.intercom.android.sdk.m5.components

import a1.b_2
import io.intercom.android.sdk.models.Avatar
import t0.k_2

// Content lambdas for the BotAndHumansFacePile previews.
object `ComposableSingletons$BotAndHumansFacePileKt` {
    @JvmField
    public var lambda_1: (k_2, Int) -> Unit = b_2.c(1717496869, { composer: k_2, i: Int ->
        if (((i and 11) xor 2) != 0 || !composer.s()) {
            // The first argument is null, and the trailing 1 is passed alongside it; the other
            // arguments are the single avatar, the avatar Pair, 64 and a fixed label.
            BotAndHumansFacePileKt.BotAndHumansFacePile_hGBTI10(
                null,
                Avatar.create("", "VR"),
                Pair(Avatar.create("", "SK"), Avatar.create("", "RS")),
                64,
                "Fin",
                composer,
                28224,
                1
            );
        } else {
            composer.w();
        }
    }, false);

    @JvmField
    public var lambda_2: (k_2, Int) -> Unit = b_2.c(-1080506615, { composer: k_2, i: Int ->
        if (((i and 11) xor 2) != 0 || !composer.s()) {
            // The Pair's first element is null here, so this preview feeds the pile only one
            // avatar in the Pair.
            BotAndHumansFacePileKt.BotAndHumansFacePile_hGBTI10(
                null,
                Avatar.create("", "VR"),
                Pair(null, Avatar.create("", "SK")),
                32,
                "Fin",
                composer,
                28224,
                1
            );
        } else {
            // Taken only when i and 11 equals 2 and composer.s() is true.
            composer.w();
        }
    }, false);

    public fun `getLambda_1$intercom_sdk_base_release`(): (k_2, Int) -> Unit = lambda_1

    public fun `getLambda_2$intercom_sdk_base_release`(): (k_2, Int) -> Unit = lambda_2
}
