/*
 * Holds six Function2<Composer, Int, Unit> values, each built once at object initialisation by
 * b_2.c from a key and one of the ComposableSingletonsEmptyStateKt1 to Kt6 objects. Later objects
 * read earlier fields: Kt2 reads lambda_1, Kt3 lambda_2, Kt5 lambda_4 and Kt6 lambda_5. They read
 * them inside invoke, not during initialisation, so declaration order does not limit these reads.
 */
package io.intercom.android.sdk.m5.components

import a1.b_2
import kotlin.jvm.functions.Function2
import t0.Composer

object ComposableSingletonsEmptyStateKt {
    internal var lambda_1: Function2<Composer, Int, Unit> = b_2.c(
        -1244220433,
        ComposableSingletonsEmptyStateKt1,
        false,
    )
    internal var lambda_2: Function2<Composer, Int, Unit> = b_2.c(
        -1292312796,
        ComposableSingletonsEmptyStateKt2,
        false,
    )
    internal var lambda_3: Function2<Composer, Int, Unit> = b_2.c(
        -525101080,
        ComposableSingletonsEmptyStateKt3,
        false,
    )
    internal var lambda_4: Function2<Composer, Int, Unit> = b_2.c(
        -1887614615,
        ComposableSingletonsEmptyStateKt4,
        false,
    )
    internal var lambda_5: Function2<Composer, Int, Unit> = b_2.c(
        2060513630,
        ComposableSingletonsEmptyStateKt5,
        false,
    )
    internal var lambda_6: Function2<Composer, Int, Unit> = b_2.c(
        1522565410,
        ComposableSingletonsEmptyStateKt6,
        false,
    )
}
