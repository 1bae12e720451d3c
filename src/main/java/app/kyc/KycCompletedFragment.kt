/*
 * Shows the KYC completed animation and clears the KYC view model's data when the animation ends
 * or fails to load. Both the Lottie failure listener and the animator end listener call clearData,
 * so the data is cleared whether or not the animation plays.
 */
package app.kyc

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.m0_2
import app.animation.OnAnimationEndListener
import app.base.AppViewModel
import app.base.BaseViewModelFragment
import viewbinding.ViewBindingDelegate
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentPaymentKycCompletedBinding
import kotlin.LazyThreadSafetyMode

class KycCompletedFragment : BaseViewModelFragment(
    R.layout.fragment_payment_kyc_completed
) {
    // The view model is resolved from this fragment's store and scope.
    internal val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        val owner: ViewModelStoreOwner = this
        yu.a_2.a(
            KycViewModel::class,
            owner.viewModelStore,
            defaultViewModelCreationExtras,
            null,
            m0_2.a(this),
            null,
        ) as KycViewModel
    }

    override val viewModel by viewModelLazy

    private val bindingDelegate = ViewBindingDelegate(FragmentPaymentKycCompletedBinding::class.java, this)
    private val binding: FragmentPaymentKycCompletedBinding by bindingDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.animationView.run {
            setFailureListener(RetryListener(this@KycCompletedFragment))
            addAnimatorListener(OnAnimationEndListener {
                viewModelLazy.value.clearData()
            })
        }
    }
}
