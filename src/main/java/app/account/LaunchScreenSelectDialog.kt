/*
 * Shows a bottom sheet of three launch-screen options and marks the one matching the stored value.
 * On a tap it saves that option's string to ShopPreferences, calls the optional onSelected
 * callback, then closes the sheet.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.m0_2
import mv.a
import extensions.setOnClick
import app.core.resource.ShopPreferences
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogLaunchScreenSelectBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import viewbinding.ViewBindingDelegate

class LaunchScreenSelectDialog : BottomSheetDialogFragment() {

    val binding by ViewBindingDelegate(DialogLaunchScreenSelectBinding::class.java, this)

    // Resolved from the component's Koin scope on first use
    val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        m0_2.a(this).a(null, ShopPreferences::class, null) as ShopPreferences
    }

    /**
     * While this is null, a pick is still saved, but no one is told about it.
     */
    var onSelected: (() -> Unit)? = null

    /**
     * Inflated with attachToRoot false, because the fragment adds the returned view to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.dialog_launch_screen_select, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stored value is read once per option, and a value other than these three leaves no
        // option selected.
        binding.home.isSelected = viewModel.getLaunchScreen() == "home"
        binding.orders.isSelected = viewModel.getLaunchScreen() == "orders"
        binding.products.isSelected = viewModel.getLaunchScreen() == "products"
        binding.home.setOnClick {
            // The write comes before onSelected runs, and dismiss comes last; the other two
            // options keep this order with their own strings.
            viewModel.setLaunchScreen("home")
            onSelected?.invoke()
            dismiss()
        }
        binding.orders.setOnClick {
            viewModel.setLaunchScreen("orders")
            onSelected?.invoke()
            dismiss()
        }
        binding.products.setOnClick {
            viewModel.setLaunchScreen("products")
            onSelected?.invoke()
            dismiss()
        }
    }
}
