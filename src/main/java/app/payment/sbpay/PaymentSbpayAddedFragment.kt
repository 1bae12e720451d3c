/*
 * Shows the layout's animation view and clears the view model's data when the animation ends or
 * fails to load.
 */
package app.payment.sbpay

import android.os.Bundle
import android.view.View
import app.animation.OnAnimationEndListener
import app.base.BaseViewModelFragment
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentPaymentSbpayAddedBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewbinding.ViewBindingDelegate

class PaymentSbpayAddedFragment : BaseViewModelFragment(R.layout.fragment_payment_sbpay_added) {

	private val binding by ViewBindingDelegate(FragmentPaymentSbpayAddedBinding::class.java, this)
	/**
	 * Koin supplies the view model; it is public so RetryOnFailure can reach it.
	 */
	override val viewModel: EmptyViewModel by viewModel()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.animationView.apply {
			// A composition that fails to load never ends, so the failure path clears the data
			// too.
			setFailureListener(RetryOnFailure(this@PaymentSbpayAddedFragment))
		}
		binding.animationView.addAnimatorListener(OnAnimationEndListener { viewModel.clearData() })
	}
}
