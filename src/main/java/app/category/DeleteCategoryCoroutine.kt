/*
 * Deletes a category through the view model's repository, with loading shown while the call runs.
 */
package app.category

import app.di4.onFailure
import app.di4.onSuccess

class DeleteCategoryCoroutine(private val viewModel: CategoryFormViewModel, private val categoryId: Long) {

    suspend operator fun invoke() {
        viewModel.apply {
            startLoading()
            val result = categoryRepository.deleteShop(categoryId)
            // On success, sends the returned item under "update_categories" and clears the form
            // data. On failure, posts the error message instead.
            result.onSuccess { item ->
                productRepository.sendResult("update_categories", item)
                clearData()
            }
            result.onFailure { e ->
                postError(e.message)
            }
            // Reached after either branch, so loading stops on both outcomes.
            stopLoading()
        }
    }
}
