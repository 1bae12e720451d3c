package app.account

class OpenSecondaryLink(private val fragment: AccountFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.run {
            // Unlike primary and tertiary, secondary is opened through its url field.
            productRepository.openLink(userRepository.links().secondary.url)
        }
    }
}
