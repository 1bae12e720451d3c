/*
 * Delegates entirely to repository.applyActiveState(true), returning nothing and catching no
 * errors.
 */
package app.cart

class RefreshCoroutine(
    private val repository: ShopRepository
) {
    suspend fun refresh() {
        repository.applyActiveState(true)
    }
}
