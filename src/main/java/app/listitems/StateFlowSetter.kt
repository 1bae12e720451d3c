package app.listitems

/**
 * Loads the reviews' summary (average rating and count) into the view model's pagingData; a failed
 * request leaves it as it was.
 */
class StateFlowSetter(private val viewModel: OrdersViewModel) {
    suspend fun run() {
        runCatching { viewModel.repository.api.getProductReviewsInfo() }
            .onSuccess { viewModel.pagingData.value = it }
    }
}
