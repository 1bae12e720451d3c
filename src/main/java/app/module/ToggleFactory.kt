/*
 * Builds an OperatingHoursViewModel from an OperatingHours at params index 0 and a Boolean at
 * index 1. It also passes a ShopRepository and an IntercomLauncher from scope.
 */
package app.module

import app.fragment.factory.IntercomLauncher
import app.operatinghours.OperatingHoursViewModel
import app.paging.ShopRepository
import com.garmevia.dralarix.data.model.OperatingHours
import jv.a
import jv.a_2
import mv.a
import mv.d_2

object ToggleFactory : Function2<d_2, a_2, Any> {
    override fun invoke(scope: d_2, params: a_2): Any {
        val hours: OperatingHours = params.a(0, OperatingHours::class)
        // The Boolean from index 1 is passed before the hours from index 0.
        return OperatingHoursViewModel(
            params.a<Boolean>(1, Boolean::class),
            hours,
            scope.a(null, ShopRepository::class, null),
            scope.a(null, IntercomLauncher::class, null)
        )
    }
}
