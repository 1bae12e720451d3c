/*
 * Keeps two fixed IntercomPrimaryButton functions, each computed once through b_2.c. lambda-1 has
 * no icon and lambda-2 uses the send message icon.
 */
package io.intercom.android.sdk.m5.components

import a1.b_2

import kotlin.Unit

import t0.Composer

internal object ComposableSingletonsIntercomPrimaryButton {
  internal val `lambda-1`: Function2<Composer, Int, Unit> =
      b_2.c(1680900723, ComposableSingletonsIntercomPrimaryButton1, false)

  internal val `lambda-2`: Function2<Composer, Int, Unit> =
      b_2.c(-332189032, ComposableSingletonsIntercomPrimaryButton2, false)
}
