/*
 * Keeps two fixed error screen functions, each computed once through b_2.c. lambda-1 passes
 * ErrorState.WithCTA and lambda-2 passes ErrorState.WithoutCTA.
 */
package io.intercom.android.sdk.m5.components

import a1.b_2

import kotlin.Unit

import t0.Composer

internal object ComposableSingletonsIntercomErrorScreen {
  internal val `lambda-1`: Function2<Composer, Int, Unit> =
      b_2.c(1523325281, ComposableSingletonsIntercomErrorScreen1, false)

  internal val `lambda-2`: Function2<Composer, Int, Unit> =
      b_2.c(918596779, ComposableSingletonsIntercomErrorScreen2, false)
}
