package app.account

class OpenPrimaryLink(private val fragment: AccountFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.run {
            // links() is read on each tap, so the current primary value is used.
            productRepository.openLink(userRepository.links().primary)
        }
    }
}
