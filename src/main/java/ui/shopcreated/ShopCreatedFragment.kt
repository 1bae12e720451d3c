/*
 * Shows the shop-created screen. The store address comes from the view model's label flow and is
 * written into the link text. The animation view starts hidden, and the link card is shrunk so
 * that CardRevealRunnable can grow it back 300 ms after the view is created.
 */
package ui.shopcreated

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import app.base.BaseViewModelFragment
import viewbinding.ViewBindingDelegate
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.FragmentAuthShopCreatedBinding
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShopCreatedFragment : BaseViewModelFragment(R.layout.fragment_auth_shop_created) {

    override val viewModel: ShopCreatedViewModel by viewModel()
    private val binding by ViewBindingDelegate(FragmentAuthShopCreatedBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val labelFlow = viewModel.labelFlow
        // Collection stops while the view is below STARTED and ends when the view is destroyed, so
        // binding is never touched after teardown.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            labelFlow.collectLatest {
                binding.tvStoreLink.text = it
            }
        }
        binding.animationView.isInvisible = true

        with(binding.cvStoreLink) {
            // 0.4 is only the starting scale; CardRevealRunnable animates both axes back to 1.
            scaleX = 0.4f
            scaleY = 0.4f
            postDelayed(CardRevealRunnable(this, this@ShopCreatedFragment), 300)
        }
    }
}
