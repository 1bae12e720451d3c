/*
 * Holds two preview content lambdas for AvatarGroupKt.AvatarGroup__J8mCjc, each built once by
 * b_2.c with its own integer key and kept in a public mutable field. Both pass the same three
 * AvatarWrapper entries; the second gives its last two avatars AvatarShape.SQUIRCLE. The getters
 * return whatever the fields hold when called.
 */
package io.intercom.android.sdk.m5.components

import a1.b_2
import io.intercom.android.sdk.m5.components.avatar.AvatarShape
import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper
import io.intercom.android.sdk.models.Avatar
import t0.k_2
import vs.g_2

// Content lambdas for the AvatarGroup previews.
object `ComposableSingletons$AvatarGroupKt` {
    @JvmField
    public var lambda_1: (k_2, Int) -> Unit = b_2.c(589090506, { composer: k_2, i: Int ->
        if (((i and 11) xor 2) != 0 || !composer.s()) {
            // The branch is taken unless (i and 11) equals exactly 2 and composer.s() is true. For
            // example, i = 0 gives 0 xor 2 = 2 and draws, i = 3 gives 3 xor 2 = 1 and draws, and i
            // = 2 gives 0 and defers to composer.s().
            AvatarGroupKt.AvatarGroup__J8mCjc(
                g_2.g(AvatarWrapper(Avatar.create("", "SK")), AvatarWrapper(Avatar.create("", "RS")), AvatarWrapper(Avatar.create("", "VR"))),
                null,
                0.0f,
                0L,
                composer,
                8,
                14
            );
        } else {
            // Reached only when the masked bits equal 2 and composer.s() is true, so no group is
            // emitted on this pass.
            composer.w();
        }
    }, false);

    @JvmField
    public var lambda_2: (k_2, Int) -> Unit = b_2.c(-2020495553, { composer: k_2, i: Int ->
        if (((i and 11) xor 2) != 0 || !composer.s()) {
            AvatarGroupKt.AvatarGroup__J8mCjc(
                g_2.g(AvatarWrapper(Avatar.create("", "SK")), AvatarWrapper(Avatar.create("", "RS", AvatarShape.SQUIRCLE)), AvatarWrapper(Avatar.create("", "VR", AvatarShape.SQUIRCLE))),
                null,
                0.0f,
                0L,
                composer,
                8,
                14
            );
        } else {
            composer.w();
        }
    }, false);

    public fun `getLambda_1$intercom_sdk_base_release`(): (k_2, Int) -> Unit = lambda_1

    public fun `getLambda_2$intercom_sdk_base_release`(): (k_2, Int) -> Unit = lambda_2
}
