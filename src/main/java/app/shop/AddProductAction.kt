/*
 * No-argument function object forwarding each call to the fragment's addProduct.
 */
package app.shop

class AddProductAction(
    private val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        fragment.addProduct()
    }
}
