/*
 * Shows one review's details and lets the user call or message the customer, or reject, publish or
 * delete the review. The view model is built from the "review" argument. Its reviewState flow is
 * collected while the view is started, so each emitted state repaints every bound view. Click
 * handlers read the latest state value at click time instead of keeping a copy. Reject, publish
 * and delete each open a confirmation dialog whose confirm callback calls the matching view model
 * method.
 */
package review

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.base.BaseViewModelFragment
import app.base.ViewUtils
import extensions.setOnClick
import app.core.parse.formatDateTime
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.Review
import com.garmevia.dralarix.databinding.FragmentReviewDetailBinding
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import viewbinding.ViewBindingDelegate

class ReviewDetailFragment : BaseViewModelFragment(R.layout.fragment_review_detail) {

    /**
     * Koin passes the raw "review" argument as the view model's parameter, and requireArguments
     * throws if the fragment has no arguments.
     */
    override val viewModel: ReviewViewModel by viewModel {
        parametersOf(requireArguments().get("review"))
    }
    private val binding by ViewBindingDelegate(FragmentReviewDetailBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection is suspended below STARTED and cancelled with the view lifecycle, so the
        // binding is not touched after the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest drops an unfinished render when a newer state arrives.
            viewModel.reviewState.collectLatest {
                binding.apply {
                    date.text = it.createdDate.formatDateTime
                    status.setText(getString(it.status.getLabel()))
                    status.setColor(requireContext().getColor(it.status.getColor()))
                    Glide.with(requireContext())
                        .load(it.productImage)
                        .placeholder(R.drawable.product_placeholder)
                        .into(image)
                    productName.text = it.productName
                    customerName.text = it.customerName
                    customerPhone.text = it.customerPhone

                    ratingBar.rating = it.rate.toFloat()
                    review.text = it.text
                    // Both action frames show only for PENDING, PUBLISHED shows the store button
                    // instead, and any other status hides all three.
                    bottomFrame.isVisible = it.status == Review.ReviewStatus.PENDING
                    publishFrame.isVisible = it.status == Review.ReviewStatus.PENDING
                    viewInStoreButton.isVisible = it.status == Review.ReviewStatus.PUBLISHED
                }
            }
        }

        binding.apply {
            toolbar.setNavigationOnClickListener(BackClickListener(this@ReviewDetailFragment))
            toolbar.setOnMenuItemClickListener(DeleteMenuListener(this@ReviewDetailFragment))
            binding.phone.setOnClick {
                // A null or blank phone does nothing, otherwise the dialer opens with a tel: URI,
                // so a phone of 123 becomes tel:123.
                viewModel.reviewState.value.customerPhone?.let { phone ->
                    if (!phone.isBlank()) {
                        val intent = Intent(Intent.ACTION_DIAL).apply {
                            data = Uri.parse("tel:$phone")
                        }
                        startActivity(intent)
                    }
                }
            }
            whatsappButton.setOnClick {
                // Uses the same null and blank check, then sets the phone as the phone query
                // parameter of a view intent.
                viewModel.reviewState.value.customerPhone?.let { phone ->
                    if (!phone.isBlank()) {
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse("https://api.whatsapp.com/send?phone=$phone")
                        }
                        startActivity(intent)
                    }
                }
            }
            rejectButton.setOnClick {
                // Rejecting happens only through the dialog's confirm callback.
                ViewUtils.showDialog(
                    requireContext(),
                    getString(R.string.reject_review_description),
                    getString(R.string.reject_review),
                    getString(R.string.reject_review_confirm),
                    onConfirm = viewModel::reject
                )
            }
            publishButton.setOnClick {
                // Unlike reject, this dialog also passes a blue status color ahead of the publish
                // callback.
                ViewUtils.showDialog(
                    requireContext(),
                    getString(R.string.publish_review_description),
                    getString(R.string.publish_review),
                    getString(R.string.publish_review_confirm),
                    R.color.status_color_blue,
                    onConfirm = viewModel::publish
                )
            }

            viewInStoreButton.setOnClick {
                // No action is bound to this button
            }
        }


    }

    companion object {

    }
}
