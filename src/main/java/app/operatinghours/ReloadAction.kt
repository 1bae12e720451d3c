package app.operatinghours

/**
 * Given to observeDialog for the already-exists event; it calls deleteHours.
 */
class ReloadAction(private val fragment: OperatingHoursFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.deleteHours()
    }
}
