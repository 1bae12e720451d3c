/*
 * Draws an IntercomPrimaryButton labelled Button, with no icon and a null modifier, whose onClick
 * is the IntercomPrimaryButtonCallback1 object.
 */
package io.intercom.android.sdk.m5.components

import kotlin.Unit
import kotlin.jvm.internal.Lambda

import t0.Composer

internal object ComposableSingletonsIntercomPrimaryButton1 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Skip when nothing changed and the composer allows skipping
    if ((changed and 0b1011 != 0b0010) || !composer.skipping) {
      // The last integer here is 0b0110, while ComposableSingletonsIntercomPrimaryButton2 passes
      // 0b0010. The iconId argument is the only other difference between the two calls.
      IntercomPrimaryButton(
        text = "Button",
        modifier = null,
        iconId = null,
        onClick = IntercomPrimaryButtonCallback1,
        composer,
        0b0000_0000_0000_0000_0000_1100_0000_0110,
        0b0000_0000_0000_0000_0000_0000_0000_0110
      )
    } else {
      composer.skipToGroupEnd()
    }
  }
}
