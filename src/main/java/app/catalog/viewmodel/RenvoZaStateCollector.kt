/*
 * Wraps a downstream collector so that each list state is passed to r2_2.a together with a header
 * entry before being forwarded. The header's flag and text are both rebuilt on every emit, so
 * changes in store info or settings show up with the next state.
 */
package app.catalog.viewmodel

import a5.f2_2
import a5.r2_2
import app.product.ProductFilter
import app.product.ProductListEntry
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.CatalogKeys
import com.garmevia.dralarix.data.model.isRenvoZaNotUsed
import kotlinx.coroutines.flow.FlowCollector
import util.hasText

@Suppress("OPT_IN_USAGE")
class RenvoZaStateCollector<T : Any>(
    private val downstream: FlowCollector<f2_2<T>>,
    private val vm: ProductFilterViewModel,
    private val params: ProductFilter
) : FlowCollector<f2_2<ProductListEntry>> {
    override suspend fun emit(value: f2_2<ProductListEntry>) {
        // True only when all four checks hold; && short-circuits, so the settings lookup is
        // skipped once an earlier check fails.
        var header = vm.productUseCase.run {
            isRenvoZaNotUsed(getCachedStore()) && storeInfo != null && vm.settingsUseCase.getCatalogEntries()
                .any { it.key == CatalogKeys.AUTO_CATALOG } && params.search.hasText
        }

        downstream.emit(
            r2_2.a(
                value,
                ProductListEntry.Header(
                    header,
                    vm.authRepository.getString(
                        R.string.auto_catalog_add_demo_products_description,
                        vm.productUseCase.storeInfo?.text.orEmpty()
                    )
                )
            ) as f2_2<T>
        )
    }
}
