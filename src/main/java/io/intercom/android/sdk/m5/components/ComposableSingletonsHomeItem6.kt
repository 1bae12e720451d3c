/*
 * Draws one fixed HomeItem row titled Tickets with the ticket detail icon and an IconWithIndicator
 * badge, with no subtitle, click handler or trailing content.
 */
package io.intercom.android.sdk.m5.components

import io.intercom.android.sdk.R
import io.intercom.android.sdk.m5.home.reducers.HomeItemBadge

import kotlin.Unit
import kotlin.jvm.internal.Lambda

import t0.Composer

internal object ComposableSingletonsHomeItem6 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Skip when nothing changed and the composer allows skipping
    if ((changed and 0b1011 != 0b0010) || !composer.skipping) {
      HomeItem(
        subTitle = null,
        leadingIcon = R.drawable.intercom_ticket_detail_icon,
        onClick = null,
        trailingIcon = null,
        trailingText = null,
        title = "Tickets",
        trailingTextStyle = null,
        itemBadge = HomeItemBadge.IconWithIndicator,
        modifier = null,
        composer,
        0b0000_0000_1100_0011_0000_0000_0000_0000,
        0b0000_0000_0000_0000_0000_0001_0101_1101
      )
    } else {
      composer.skipToGroupEnd()
    }
  }
}
