/*
 * Holds one Function2<Composer, Int, Unit> value, built at object initialisation by passing a key,
 * ComposableSingletonsDayDividerKt1 and false to b_2.c.
 */
package io.intercom.android.sdk.m5.components

import a1.b_2
import kotlin.jvm.functions.Function2
import t0.Composer

object ComposableSingletonsDayDividerKt {
    internal var lambda_1: Function2<Composer, Int, Unit> = b_2.c(
        -386289144,
        ComposableSingletonsDayDividerKt1,
        false,
    )
}
