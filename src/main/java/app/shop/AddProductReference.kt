/*
 * Callback object that, when invoked, calls addProduct on its HomeFragment.
 */
package app.shop

class AddProductReference(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.addProduct()
    }
}
