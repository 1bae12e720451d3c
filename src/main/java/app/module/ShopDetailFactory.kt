package app.module

import app.core.resource.ShopPreferences
import app.fragment.factory.IntercomLauncher
import app.paging.ProductRepository
import app.productedit.ProductEditViewModel
import app.tour.ProductCreateTour
import com.garmevia.dralarix.data.model.Category
import com.garmevia.dralarix.data.model.Product
import jv.a
import jv.a_2
import mv.a
import mv.d_2
import app.delivery4.DeliveryRepository
import app.delivery4.ShopRepository
import app.delivery4.StoreRepository

/**
 * Builds a ProductEditViewModel and returns it as Any, so the caller has to cast the result.
 */
object ShopDetailFactory : Function2<d_2, a_2, Any> {
    override fun invoke(scope: d_2, params: a_2): Any {
        // Arguments are positional: indices 0 to 3 fill the first four slots, and a null at index
        // 1 becomes an empty string. ShopRepository here is the app.delivery4 type, not the
        // app.paging one.
        return ProductEditViewModel(
            params.a(0, Map::class),
            params.a<String?>(1, String::class) ?: "",
            params.a(2, Product::class),
            params.a(3, Category::class),
            scope.a(null, ProductRepository::class, null),
            scope.a(null, ShopPreferences::class, null),
            scope.a(null, ProductCreateTour::class, null),
            scope.a(null, ShopRepository::class, null),
            scope.a(null, StoreRepository::class, null),
            scope.a(null, DeliveryRepository::class, null),
            scope.a(null, IntercomLauncher::class, null)
        )
    }
}
