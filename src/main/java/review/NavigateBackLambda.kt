/*
 * A callable taking Unit that clears the view model's product repository.
 */
package review

class NavigateBackLambda(
    val viewModel: ReviewViewModel
) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        viewModel.productRepository.clear()
    }
}
