/*
 * Plays the delivery-completed animation and clears the view model's data once it finishes, or
 * when the animation fails to load, so both paths end in clearData.
 */
package deliverycompleted

import android.os.Bundle
import android.view.View
import app.animation.OnAnimationEndListener
import app.base.BaseViewModelFragment
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentDeliveryDralarixCompletedBinding
import viewbinding.ViewBindingDelegate
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeliveryCompletedFragment : BaseViewModelFragment(R.layout.fragment_delivery_dralarix_completed) {

    override val viewModel: DeliveryCompletedViewModel by viewModel()
    private val binding by ViewBindingDelegate(FragmentDeliveryDralarixCompletedBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.animationView.apply {
            // Covers a failed load, where no animation plays and so no end event arrives.
            setFailureListener(FailureCallback(this@DeliveryCompletedFragment))
            addAnimatorListener(
                OnAnimationEndListener {
                    viewModel.clearData()
                },
            )
        }
    }
}
