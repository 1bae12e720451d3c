/*
 * Each invocation schedules a BindingRunnable, with argument 1, on the selected-images view after
 * 500 milliseconds.
 */
package app.productedit

import app.ui.BindingRunnable
import com.garmevia.dralarix.databinding.FragmentProductEditBinding

class DelayedRefreshAction(val binding: FragmentProductEditBinding) : () -> Unit {
    override fun invoke() {
        binding.selectedImages.postDelayed(BindingRunnable(binding, 1), 500)
    }
}
