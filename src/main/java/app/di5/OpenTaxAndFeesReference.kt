package app.di5

final class OpenTaxAndFeesReference(private val receiver: SessionStore) : Function0<Unit> {
    override fun invoke() {
        // The store screen's tax and fees row opens the tax list.
        receiver.productRepository.navigateTo(receiver.userRepository.store.taxes.taxList)
    }
}
