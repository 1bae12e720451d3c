package app.di5

final class OpenTaxAndFeesReference(private val receiver: OrderSession) : Function0<Unit> {
    override fun invoke() {
        // The URL is read when invoked, so it reflects the current order details.
        receiver.productRepository.openUrl(receiver.userRepository.orderDetails.detail.url)
    }
}
