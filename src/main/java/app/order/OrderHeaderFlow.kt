/*
 * Builds one styled header per order from the source flow: an order label, a space, then the
 * shipping line drawn with a BadgeSpan, emitted as a SpannedString.
 */
package app.order

import al.g0_2
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.Spanned
import app.ui.span.BadgeSpan
import com.garmevia.dralarix.data.model.Order
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrderHeaderFlow(private val source: Flow<Order>) : Flow<SpannedString> {
  override suspend fun collect(collector: FlowCollector<SpannedString>) {
    source.collect(OrderHeaderCollector(collector))
  }

  class OrderHeaderCollector(private val collector: FlowCollector<SpannedString>) : FlowCollector<Order> {
    override suspend fun emit(order: Order) {
      val builder = SpannableStringBuilder()
      // Demo orders show a fixed label instead of their id; a null isDemoOrder counts as not a
      // demo.
      builder.append(if (order.isDemoOrder == true) "#DemoOrder" else "#${order.orderId}")
      builder.append(" ")
      // Context is resolved from the global Koin container
      val koin = g0_2.b ?: error("KoinApplication has not been started")
      val context = koin.a.b.a(null, Context::class, null) as Context
      val badge = BadgeSpan(context)
      // Taken after the label and space so the badge covers only the shipping line; for example,
      // the label "#42 " gives a start of 4.
      val badgeStart = builder.length
      builder.append(order.shippingLine)
      builder.setSpan(badge, badgeStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
      // Copies the text and spans into an immutable snapshot for the collector.
      val text = SpannedString(builder)
      collector.emit(text)
    }
  }
}
