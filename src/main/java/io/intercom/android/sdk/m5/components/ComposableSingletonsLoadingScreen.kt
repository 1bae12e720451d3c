/*
 * Keeps one fixed LoadingScreen function, computed once through b_2.c from a fixed integer key and
 * ComposableSingletonsLoadingScreen1.
 */
package io.intercom.android.sdk.m5.components

import a1.b_2

import kotlin.Unit

import t0.Composer

internal object ComposableSingletonsLoadingScreen {
  internal val `lambda-1`: Function2<Composer, Int, Unit> =
      b_2.c(-1256674746, ComposableSingletonsLoadingScreen1, false)
}
