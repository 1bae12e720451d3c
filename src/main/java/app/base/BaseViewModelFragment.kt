package app.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.garmevia.dralarix.R
import dialogs.LoadingDialog
import insets.InsetsViewWrapper
import insets.WindowAppearanceController

abstract class BaseViewModelFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    protected val loadingDialog by lazy { LoadingDialog(requireContext()) }

    protected abstract fun getViewModel(): AppViewModel

    protected open fun hideKeyboard() {
        requireActivity().hideKeyboard()
        getViewModel().clearData()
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
        val windowInsetsController = InsetsViewWrapper(window.decorView)

        val windowInsetController = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> WindowAppearanceController.Api30Impl(
                window,
                windowInsetsController
            )

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> WindowAppearanceController.Api26Impl(
                window,
                windowInsetsController
            )

            else -> WindowAppearanceController.BaseImpl(window, windowInsetsController)
        }

        windowInsetController.setLightStatusBars(true)
        window.setStatusBarColor(Color.WHITE)
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        // Observe loading state
        getViewModel().loading.observe(viewLifecycleOwner) { isLoading ->
            showLoading(isLoading)
        }

        // Observe error messages
        getViewModel().errorMessage.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { message ->
                showErrorMessage(message)
            }
        }

        getViewModel().infoMessage.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { message ->
                ViewUtils.showSnackbar(
                    this,
                    message
                ).show()
            }
        }
    }
}
