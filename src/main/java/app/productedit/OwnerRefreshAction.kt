/*
 * A no-argument function object; each invoke calls openAddCrossSellGroup on the fragment.
 */
package app.productedit

class OwnerRefreshAction(
    private val fragment: ProductEditFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.openAddCrossSellGroup()
    }
}
