/*
 * Creates an OrderSocketManager from three scope.a lookups, UrlPreferences, ShopPreferences and
 * NotificationController, passed by name as settings, shopStore and alarmController. Each lookup
 * is cast, so a result of the wrong type throws ClassCastException.
 */
package app.di4

import app.core.resource.ShopPreferences
import mv.a
import app.core.resource.UrlPreferences
import app.orders3.NotificationController
import app.orders3.OrderSocketManager

object SessionServiceProvider : Function2<mv.d_2, jv.a_2, OrderSocketManager> {
    override fun invoke(scope: mv.d_2, params: jv.a_2): OrderSocketManager = OrderSocketManager(
            settings = scope.a(null, UrlPreferences::class, null) as UrlPreferences,
            shopStore = scope.a(null, ShopPreferences::class, null) as ShopPreferences,
            alarmController = scope.a(null, NotificationController::class, null) as NotificationController
    )
}
