/*
 * Its getter yields a lambda that turns an order modifier into its title.
 */
package app.order.list

import com.garmevia.dralarix.data.model.Order

val modifierTitleMapper: (Order.Modifier) -> String
    get() = { m: Order.Modifier -> m.modifierTitle }
