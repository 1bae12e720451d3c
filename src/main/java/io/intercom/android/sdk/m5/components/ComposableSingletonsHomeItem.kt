/*
 * Holds nine composable functions for home item content in object fields, each computed once when
 * the object is first used by passing a fixed integer key and one numbered
 * ComposableSingletonsHomeItem object to b_2.c. Callers read these fields instead of building new
 * lambdas. The Surface objects behind lambda-5, lambda-7 and lambda-9 read lambda-4, lambda-6 and
 * lambda-8 back from this object as their content.
 */
package io.intercom.android.sdk.m5.components

import a1.b_2

import kotlin.Unit

import t0.Composer

internal object ComposableSingletonsHomeItem {
  internal val `lambda-1`: Function2<Composer, Int, Unit> =
      b_2.c(1817903111, ComposableSingletonsHomeItem1, false)

  internal val `lambda-2`: Function2<Composer, Int, Unit> =
      b_2.c(-143575702, ComposableSingletonsHomeItem2, false)

  internal val `lambda-3`: Function2<Composer, Int, Unit> =
      b_2.c(-1955293658, ComposableSingletonsHomeItem3, false)

  internal val `lambda-4`: Function2<Composer, Int, Unit> =
      b_2.c(-201556131, ComposableSingletonsHomeItem4, false)

  internal val `lambda-5`: Function2<Composer, Int, Unit> =
      b_2.c(565655585, ComposableSingletonsHomeItem5, false)

  internal val `lambda-6`: Function2<Composer, Int, Unit> =
      b_2.c(-2044939406, ComposableSingletonsHomeItem6, false)

  internal val `lambda-7`: Function2<Composer, Int, Unit> =
      b_2.c(1166397998, ComposableSingletonsHomeItem7, false)

  internal val `lambda-8`: Function2<Composer, Int, Unit> =
      b_2.c(-2015268780, ComposableSingletonsHomeItem8, false)

  internal val `lambda-9`: Function2<Composer, Int, Unit> =
      b_2.c(835782680, ComposableSingletonsHomeItem9, false)
}
