/*
 * Each collect call runs fetchStore on the view model's account repository.
 */
package app.shop

class RefreshCollector(
    private val viewModel: ShopViewModel
) {
    suspend fun collect() {
        viewModel.accountRepository.fetchStore()
    }
}
