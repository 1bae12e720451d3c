/*
 * Draws LoadingScreen with the intercom_inbox_loading_state drawable over a rectangular
 * background. The background color is taken from the Colors value the composer supplies for
 * LocalColors, read through j().
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier

import io.intercom.android.sdk.R

import j1.RectangleShape

import kotlin.Unit
import kotlin.jvm.internal.Lambda

import n0.Colors
import n0.LocalColors

import t0.Composer

internal object ComposableSingletonsLoadingScreen1 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Skip when nothing changed and the composer allows skipping
    if ((changed and 0b1011 != 0b0010) || !composer.skipping) {
      LoadingScreen(
        modifier = Modifier.background(
          color = (composer.consume(LocalColors) as Colors).j(),
          shape = RectangleShape
        ),
        drawableId = R.drawable.intercom_inbox_loading_state,
        composer,
        0b0000_0000_0000_0000_0000_0000_0000_0000,
        0b0000_0000_0000_0000_0000_0000_0000_0000
      )
    } else {
      composer.skipToGroupEnd()
    }
  }
}
