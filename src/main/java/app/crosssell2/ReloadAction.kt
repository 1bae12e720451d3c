package app.crosssell2

/**
 * Given to the delete confirmation of the toolbar menu: deletes the group on the server.
 */
class ReloadAction(private val fragment: CrossSellGroupFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.deleteCrossSellGroup()
    }
}
