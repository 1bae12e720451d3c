/*
 * Refreshes an existing group from the repository and copies its fields into the view model's
 * observable state; new groups skip the fetch, and a failed fetch changes nothing.
 */
package app.crosssell2

import app.di4.onSuccess

class LoadCrossSellGroupLambda(private val viewModel: CrossSellGroupViewModel) {
    suspend fun invoke() {
        if (viewModel.isNewGroup) return
        val groupId = viewModel.group.id
        val result = viewModel.groupRepo.getGroupById(groupId)
        result.onSuccess { freshGroup ->
            viewModel.group = freshGroup
            viewModel.title.value = freshGroup.title

            viewModel.isActive.value = freshGroup.isActive
            // Null limits become 0, and null products become an empty list.
            viewModel.minToSelect.value = freshGroup.minToSelect ?: 0
            viewModel.maxToSelect.value = freshGroup.maxToSelect ?: 0
            viewModel.products.value = freshGroup.products ?: emptyList()

        }
    }
}
