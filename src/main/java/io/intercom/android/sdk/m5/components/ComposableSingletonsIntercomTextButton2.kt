/*
 * Draws an IntercomTextButton labelled Button with the intercom_send drawable and a null modifier,
 * whose onClick is the IntercomTextButtonCallback2 object.
 */
package io.intercom.android.sdk.m5.components

import io.intercom.android.sdk.R

import kotlin.Unit
import kotlin.jvm.internal.Lambda

import t0.Composer

internal object ComposableSingletonsIntercomTextButton2 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Skip when nothing changed and the composer allows skipping
    if ((changed and 0b1011 != 0b0010) || !composer.skipping) {
      IntercomTextButton(
        text = "Button",
        modifier = null,
        iconId = R.drawable.intercom_send,
        onClick = IntercomTextButtonCallback2,
        composer,
        0b0000_0000_0000_0000_0000_1100_0000_0110,
        0b0000_0000_0000_0000_0000_0000_0000_0010
      )
    } else {
      composer.skipToGroupEnd()
    }
  }
}
