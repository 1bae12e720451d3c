/*
 * Holds two Function2<Composer, Int, Unit> values made by b_2.c at object initialisation.
 * ComposableSingletonsHomeCardScaffoldKt2 reads lambda_1, which is built from
 * ComposableSingletonsHomeCardScaffoldKt1, and passes it to HomeCardScaffold.
 */
package io.intercom.android.sdk.m5.components

import a1.b_2
import kotlin.jvm.functions.Function2
import t0.Composer

object ComposableSingletonsHomeCardScaffoldKt {
    internal var lambda_1: Function2<Composer, Int, Unit> = b_2.c(
        -39583172,
        ComposableSingletonsHomeCardScaffoldKt1,
        false,
    )
    internal var lambda_2: Function2<Composer, Int, Unit> = b_2.c(
        277938312,
        ComposableSingletonsHomeCardScaffoldKt2,
        false,
    )
}
