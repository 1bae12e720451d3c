/*
 * Collects nullable (AccountType, message) pairs and shows each message in a balloon anchored to
 * the field that the account type points to. TAG anchors to the selected images, COLLECTION to the
 * product collection field and PRICE to the product price field. A null value shows nothing, and
 * any other account type falls into the empty else branch. Each pair builds a new balloon from the
 * fragment's context.
 */
package app.productedit

import app.base.NoOpCallbackTwo
import app.base.ViewUtils
import app.tour.DeliveryFormFragment.AccountType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorDisplayJob(
    private val flow: Flow<Pair<AccountType, String>?>,
    private val productDescriptor: ProductEditViewModel,
    private val fragment: ProductEditFragment
) {
    suspend fun run() = flow.collect(ErrorDisplayShower(productDescriptor, fragment))

    class ErrorDisplayShower(
        private val productDescriptor: ProductEditViewModel,
        private val fragment: ProductEditFragment
    ) : FlowCollector<Pair<AccountType, String>?> {
        override suspend fun emit(value: Pair<AccountType, String>?) {
            if (value != null) {
                val (accountType, message) = value
                // Failures while showing the hint are ignored
                runCatching {
                    // requireContext throws if the fragment is not attached, and runCatching
                    // catches that, so no balloon appears in that case.
                    when (accountType) {
                        AccountType.TAG -> {
                            ViewUtils.createBalloon(fragment.requireContext(), message, NoOpCallbackTwo).apply {
                                q(fragment.binding.selectedImages)
                            }
                        }

                        AccountType.COLLECTION -> {
                            ViewUtils.createBalloon(fragment.requireContext(), message, NoOpCallbackTwo).apply {
                                // The collection and price hints call s with zero for both extra
                                // arguments, while the tag hint calls q instead.
                                s(
                                    fragment.binding.productCollection,
                                    0,
                                    0
                                )
                            }
                        }

                        AccountType.PRICE -> {
                            ViewUtils.createBalloon(fragment.requireContext(), message, NoOpCallbackTwo).apply {
                                s(
                                    fragment.binding.productPrice,
                                    0,
                                    0
                                )
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
