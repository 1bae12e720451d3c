/*
 * Wraps the Tickets row from ComposableSingletonsHomeItem.lambda-8 in a Surface with a null
 * modifier, shape and border, 0L colors and zero elevation, matching ComposableSingletonsHomeItem7
 * except that it reads lambda-8 instead of lambda-6.
 */
package io.intercom.android.sdk.m5.components

import kotlin.Unit
import kotlin.jvm.internal.Lambda

import n0.Surface

import t0.Composer

internal object ComposableSingletonsHomeItem9 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Skip when nothing changed and the composer allows skipping
    if ((changed and 0b1011 != 0b0010) || !composer.skipping) {
      Surface(
        modifier = null,
        shape = null,
        color = 0L,
        contentColor = 0L,
        border = null,
        elevation = 0.0f,
        content = ComposableSingletonsHomeItem.`lambda-8`,
        composer,
        0b0001_1000_0000_0000_0000_0000,
        0b0011_1111
      )
    } else {
      composer.skipToGroupEnd()
    }
  }
}
