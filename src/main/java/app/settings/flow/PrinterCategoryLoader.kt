package app.settings.flow

import app.di4.AuthResult

internal class PrinterCategoryLoader(private val viewModel: PrinterViewModel) {
    suspend fun load() {
        viewModel.startLoading()
        // Categories whose lookup does not succeed are dropped, so the picker may get fewer than
        // selected.
        val categories = viewModel.categoriesFlow.value.mapNotNull { category ->
            val result = viewModel.receiptService.getShop(category.id)
            (result as? AuthResult.Success)?.data
        }
        viewModel.productRepository.setResultListener("get_categories", BusinessViewModel(viewModel))
        viewModel.productRepository.navigateTo(
            viewModel.userRepository.screens().categoryPicker(categories, true)
        )
        // Loading stops only after navigation has been requested.
        viewModel.stopLoading()
    }
}
