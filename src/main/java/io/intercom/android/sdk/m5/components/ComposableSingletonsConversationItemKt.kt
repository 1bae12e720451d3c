/*
 * Gathers seven Function2<Composer, Int, Unit> values in one object; each is built once, when the
 * object is first initialised, by passing b_2.c an integer key, one of the
 * ComposableSingletonsConversationItemKt1 to Kt7 objects and false.
 */
package io.intercom.android.sdk.m5.components

import a1.b_2
import kotlin.jvm.functions.Function2
import t0.Composer

object ComposableSingletonsConversationItemKt {
    /**
     * Every field is an internal var, so code in the same module can replace a value after
     * initialisation, and each one passes false as the third argument to b_2.c.
     */
    internal var lambda_1: Function2<Composer, Int, Unit> = b_2.c(
        -1897029915,
        ComposableSingletonsConversationItemKt1,
        false,
    )
    internal var lambda_2: Function2<Composer, Int, Unit> = b_2.c(
        -1924336855,
        ComposableSingletonsConversationItemKt2,
        false,
    )
    internal var lambda_3: Function2<Composer, Int, Unit> = b_2.c(
        1974042626,
        ComposableSingletonsConversationItemKt3,
        false,
    )
    internal var lambda_4: Function2<Composer, Int, Unit> = b_2.c(
        -1319056324,
        ComposableSingletonsConversationItemKt4,
        false,
    )
    internal var lambda_5: Function2<Composer, Int, Unit> = b_2.c(
        -1737265131,
        ComposableSingletonsConversationItemKt5,
        false,
    )
    internal var lambda_6: Function2<Composer, Int, Unit> = b_2.c(
        714793140,
        ComposableSingletonsConversationItemKt6,
        false,
    )
    internal var lambda_7: Function2<Composer, Int, Unit> = b_2.c(
        1585781953,
        ComposableSingletonsConversationItemKt7,
        false,
    )
}
