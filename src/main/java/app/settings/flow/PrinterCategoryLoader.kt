/*
 * Looks up shop data for each current category and registers a listener that maps the returned
 * selection back into printer categories. It then navigates to the destination built from that
 * data, with all of this bracketed by the loading calls.
 */
package app.settings.flow

import app.di4.Outcome as AuthResult
import com.garmevia.dralarix.data.model.Category
import com.garmevia.dralarix.data.model.Printer

internal class PrinterCategoryLoader(private val viewModel: PrinterViewModel) {
    suspend fun load() {
        viewModel.startLoading()
        // A category whose lookup is not a Success is dropped, so the list passed on can be
        // shorter than categoriesFlow.
        val categories = viewModel.categoriesFlow.value.mapNotNull { category ->
            val result = viewModel.receiptService.getShop(category.id)
            (result as? AuthResult.Success)?.data
        }
        // Registered before navigating so the get_categories result is caught; elements that are
        // not Category are discarded.
        viewModel.productRepository.setResultListener("get_categories") { result ->
            viewModel.categoriesFlow.value = (result as List<*>).filterIsInstance<Category>().map { Printer.Category(it.id, it.title) }
        }
        viewModel.productRepository.navigateTo(
            viewModel.userRepository.categories.selectCategories(categories, true)
        )
        viewModel.stopLoading()
    }
}
