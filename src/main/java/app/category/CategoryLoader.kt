/*
 * Fetches the edited category and then its operating hours through the view model's repository,
 * keeping the saving flag true until both steps finish.
 */
package app.category

import app.di4.onSuccess

class CategoryLoader(private val viewModel: CategoryFormViewModel) {
    suspend fun load() {
        viewModel.saving.value = true
        viewModel.category?.id?.let { id ->
            viewModel.categoryRepository.getShop(id).onSuccess { category ->
                viewModel.categoryState.value = category ?: return@onSuccess
                viewModel.imageUrlState.value = category.image ?: category.defaultImage ?: ""
            }
        }
        viewModel.category?.operatingHours?.let { hours ->
            viewModel.categoryRepository.getProduct(hours.toLong()).onSuccess {
                viewModel.operatingHours.value = it
            }
        } ?: run {
            viewModel.saving.value = false
            return
        }
        viewModel.saving.value = false
    }
}
