package app.account

class OpenTertiaryLink(private val fragment: AccountFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.run {
            // links() is read on each tap, so the current tertiary value is used.
            productRepository.openLink(userRepository.links().tertiary)
        }
    }
}
