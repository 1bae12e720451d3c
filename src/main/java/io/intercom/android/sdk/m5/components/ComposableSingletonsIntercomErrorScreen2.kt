/*
 * Draws IntercomErrorScreen in the WithoutCTA state with a null modifier, passing the same two
 * trailing integers as ComposableSingletonsIntercomErrorScreen1.
 */
package io.intercom.android.sdk.m5.components

import kotlin.Unit
import kotlin.jvm.internal.Lambda

import t0.Composer

internal object ComposableSingletonsIntercomErrorScreen2 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Skip when nothing changed and the composer allows skipping
    if ((changed and 0b1011 != 0b0010) || !composer.skipping) {
      IntercomErrorScreen(
        errorState = ErrorState.WithoutCTA(),
        modifier = null,
        composer,
        0b0000_0000_0000_0000_0000_0000_0000_0000,
        0b0000_0000_0000_0000_0000_0000_0000_0010
      )
    } else {
      composer.skipToGroupEnd()
    }
  }
}
