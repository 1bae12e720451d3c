/*
 * Redraws every variant row whenever it is called and ignores the Boolean argument.
 */
package app.productedit

class VariantAdapterRefresher(
    private val fragment: ProductEditFragment
):(Boolean)->Unit {
    override fun invoke(value: Boolean) {
        fragment.variantsAdapter.notifyDataSetChanged()
    }
}
