/*
 * Bottom sheet showing the store's view-only link with a switch to turn it on or off. updateView
 * rebuilds the switch, link text and buttons from the cached store. setViewOnlyLink sends the new
 * flag through the repository's uploadIcon call. It then redraws with the returned value, or on
 * failure shows an error snackbar and reverts the switch.
 */
package dialogs

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import extensions.setOnClick
import app.base.ViewUtils
import app.base.share
import app.core.parse.FragmentUtils
import app.delivery4.StoreRepository
import app.di4.onFailure
import app.di4.onSuccess
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogViewOnlyLinkBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import viewbinding.ViewBindingDelegate

class ViewOnlyLinkDialog : BottomSheetDialogFragment(R.layout.dialog_view_only_link) {

    private val binding by ViewBindingDelegate(DialogViewOnlyLinkBinding::class.java, this)
    private val viewModel: StoreRepository by inject()

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }
        val isActive = viewModel.getCachedStore()?.isViewOnlyLinkActive ?: false
        updateView(isActive)
        FragmentUtils.expandBottomSheet(this)
    }

    fun updateView(isActive: Boolean) {
        // Detaching the listener first keeps the programmatic isChecked change below from reaching
        // the switch listener.
        binding.openSwitch.setOnCheckedChangeListener(null)
        binding.openSwitch.isChecked = isActive
        // When active, the query flag is appended, e.g. a store URL ending in /shop becomes
        // /shop?viewOnly=true; with no cached store the link is empty or only the query.
        val link = (viewModel.getCachedStore()?.storeUrl ?: "") +
                if (isActive) "?viewOnly=true" else ""
        binding.tvUrl.text = link
        binding.tvUrl.setOnClick {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
        binding.btnView.setOnClick {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
        binding.btnShare.setOnClick {
            share(link)
        }
        binding.openSwitch.setOnCheckedChangeListener(AllDayCheckedListener(this))
    }

    suspend fun setViewOnlyLink(isActive: Boolean) {
        viewModel.uploadIcon(
            mapOf("is_view_only_link_active" to isActive),
            null,
        )
            .onSuccess {
                updateView(it.isViewOnlyLinkActive ?: false)
            }
            .onFailure {
                ViewUtils.showSnackbar(this@ViewOnlyLinkDialog, it.message.orEmpty(), R.color.error, R.color.white).show()
                // The switch is set back to the opposite of the requested state, undoing the
                // user's toggle.
                updateView(!isActive)
            }
    }
}
