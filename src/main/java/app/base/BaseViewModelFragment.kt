/*
 * Base fragment that binds to the AppViewModel a subclass provides. When the view is created, it
 * makes the status bar white with dark icons and observes loading, error and info LiveData for the
 * lifetime of the view. Loading toggles a lazily created dialog. Errors show a snackbar in error
 * colours, and info messages show a default snackbar.
 */
package app.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.garmevia.dralarix.R
import dialogs.LoadingDialog

abstract class BaseViewModelFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    /**
     * Lazy, so requireContext is called only once the dialog is first used, after the fragment is
     * attached.
     */
    protected val loadingDialog by lazy { LoadingDialog(requireContext()) }

    abstract val viewModel: AppViewModel

    /**
     * Also clears view-model data through clearData, so hiding the keyboard resets that state.
     */
    open fun hideKeyboard() {
        requireActivity().hideKeyboard()
        viewModel.clearData()
    }

    /** Back pressed in the activity: pops this screen, or closes the activity on the first one. */
    open fun onBackPressed() {
        // popBackStackImmediate returns false when there is nothing to pop.
        if (!parentFragmentManager.popBackStackImmediate()) requireActivity().finish()
    }

    protected open fun showErrorMessage(message: String) {
        ViewUtils.showSnackbar(
            this,
            message,
            R.color.error,
            R.color.white
        ).show()
    }

    override fun onDestroy() {
        // Dismisses the dialog so it does not stay on screen after the fragment is gone. If the
        // dialog was never used, this call creates it first.
        showLoading(false)
        super.onDestroy()
    }

    open fun showLoading(isVisible: Boolean) {
        if (isVisible) {
            loadingDialog.show()
        } else {
            loadingDialog.dismiss()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val window = requireActivity().window
        val windowInsetController = WindowInsetsControllerCompat(window, window.decorView)

        windowInsetController.isAppearanceLightStatusBars = true
        window.setStatusBarColor(Color.WHITE)
        // These flags are cleared so the layout stays below the now opaque white status bar and
        // does not draw under it.
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        // Observe loading state
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            showLoading(isLoading)
        }

        // Observe error messages
        viewModel.errorMessage.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { message ->
                showErrorMessage(message)
            }
        }

        // Observers are bound to viewLifecycleOwner and are removed when the view is destroyed.
        // Each info event is shown once.
        viewModel.infoMessage.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { message ->
                ViewUtils.showSnackbar(
                    this,
                    message
                ).show()
            }
        }
    }

    /** An observer that hands each value to [block]. */
    class ObserverAdapter<T>(private val block: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T) = block(value)
    }
}
