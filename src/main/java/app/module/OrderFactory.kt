/*
 * Builds a VariantEditViewModel from params entries 0 through 4 and three scope values.
 * ShopRepository and DeliveryRepository here are the app.delivery4 types.
 */
package app.module

import app.fenveno.VariantEditViewModel
import app.paging.ProductRepository
import com.garmevia.dralarix.data.model.ProductCombination
import jv.a
import jv.a_2
import mv.a
import mv.d_2
import app.delivery4.DeliveryRepository
import app.delivery4.ShopRepository

object OrderFactory : Function2<d_2, a_2, Any> {
    override fun invoke(scope: d_2, params: a_2): Any {
        val combo: ProductCombination = params.a(0, ProductCombination::class)
        return VariantEditViewModel(
            combo,
            params.a(1, List::class),
            params.a(2, List::class),
            run {
                // Element 3 is read but not passed on
                params.a<Long?>(3, Long::class)
                params.a(4, List::class)
            },
            scope.a(null, ProductRepository::class, null),
            scope.a(null, ShopRepository::class, null),
            scope.a(null, DeliveryRepository::class, null)
        )
    }
}
