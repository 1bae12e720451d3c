/*
 * Draws one fixed HomeItem row titled Messages with the messages icon and a badge with a count of
 * three, with no subtitle, click handler or trailing content.
 */
package io.intercom.android.sdk.m5.components

import io.intercom.android.sdk.R
import io.intercom.android.sdk.m5.home.reducers.HomeItemBadge

import kotlin.Unit
import kotlin.jvm.internal.Lambda

import t0.Composer

internal object ComposableSingletonsHomeItem4 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Skip when nothing changed and the composer allows skipping
    if ((changed and 0b1011 != 0b0010) || !composer.skipping) {
      HomeItem(
        subTitle = null,
        leadingIcon = R.drawable.intercom_messages_icon,
        onClick = null,
        trailingIcon = null,
        trailingText = null,
        title = "Messages",
        trailingTextStyle = null,
        itemBadge = HomeItemBadge.IndicatorWithCount(count = 3),
        modifier = null,
        composer,
        0b0000_0000_0000_0011_0000_0000_0000_0000,
        0b0000_0000_0000_0000_0000_0001_0101_1101
      )
    } else {
      composer.skipToGroupEnd()
    }
  }
}
