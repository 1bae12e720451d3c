/*
 * Holds three preview content lambdas for AvatarTriangleGroupKt.AvatarTriangleGroup__jt2gSs that
 * differ only in list size: one, two and three avatars. The single-item list comes from f_2.b, and
 * the longer lists come from g_2.g. Each lambda is created once by b_2.c under a distinct integer
 * key and stored in a public mutable field. Each getter reads its field, so reassigning a field
 * changes what that getter returns.
 */
package io.intercom.android.sdk.m5.components

import a1.b_2
import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper
import io.intercom.android.sdk.models.Avatar
import t0.k_2
import vs.f_2
import vs.g_2

// Content lambdas for the AvatarTriangleGroup previews with one, two and three avatars.
object `ComposableSingletons$AvatarTriangleGroupKt` {
    @JvmField
    public var lambda_1: (k_2, Int) -> Unit = b_2.c(-1436103865, { composer: k_2, i: Int ->
        if (((i and 11) xor 2) != 0 || !composer.s()) {
            // Same gate as the other lambdas: any i whose bits under mask 11 are not exactly 2
            // renders at once. For example, i = 10 gives 10 xor 2 = 8, which is not zero, so the
            // content is drawn without asking composer.s().
            AvatarTriangleGroupKt.AvatarTriangleGroup__jt2gSs(
                f_2.b(AvatarWrapper(Avatar.create("", "SK"))),
                null,
                null,
                0.0f,
                composer,
                8,
                14
            );
        } else {
            // Only when i and 11 equals 2 and composer.s() holds.
            composer.w();
        }
    }, false);

    @JvmField
    public var lambda_2: (k_2, Int) -> Unit = b_2.c(-549018737, { composer: k_2, i: Int ->
        if (((i and 11) xor 2) != 0 || !composer.s()) {
            // The two-avatar case, which sits between the single-avatar and three-avatar lambdas.
            AvatarTriangleGroupKt.AvatarTriangleGroup__jt2gSs(
                g_2.g(AvatarWrapper(Avatar.create("", "SK")), AvatarWrapper(Avatar.create("", "RS"))),
                null,
                null,
                0.0f,
                composer,
                8,
                14
            );
        } else {
            composer.w();
        }
    }, false);

    @JvmField
    public var lambda_3: (k_2, Int) -> Unit = b_2.c(848463324, { composer: k_2, i: Int ->
        if (((i and 11) xor 2) != 0 || !composer.s()) {
            // Passes the same three avatars as the AvatarGroup preview, so the two layouts can be
            // compared on equal input.
            AvatarTriangleGroupKt.AvatarTriangleGroup__jt2gSs(
                g_2.g(AvatarWrapper(Avatar.create("", "SK")), AvatarWrapper(Avatar.create("", "RS")), AvatarWrapper(Avatar.create("", "VR"))),
                null,
                null,
                0.0f,
                composer,
                8,
                14
            );
        } else {
            // Reached only when i and 11 equals 2 and composer.s() is true, so the call above does
            // not run.
            composer.w();
        }
    }, false);

    /**
     * Returns lambda_1 as it is now, which may differ from the value built at start if the field
     * was reassigned.
     */
    public fun `getLambda_1$intercom_sdk_base_release`(): (k_2, Int) -> Unit = lambda_1

    public fun `getLambda_2$intercom_sdk_base_release`(): (k_2, Int) -> Unit = lambda_2

    public fun `getLambda_3$intercom_sdk_base_release`(): (k_2, Int) -> Unit = lambda_3
}
