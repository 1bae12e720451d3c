/*
 * Shows a bottom sheet where the user enters a LAN printer's IP address and port. Both fields
 * recheck the input after every text change, and the next button is enabled only while that check
 * passes. Clicks on the next button, the toolbar navigation icon and the help menu item go to
 * separate listener classes, and the next button's listener gets the binding and the dialog.
 */
package app.printer2

import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.core.widget.addTextChangedListener
import app.base.inputText
import app.core.parse.applyInsets
import app.core.parse.closeIconOnClick
import app.core.resource.ResourceProvider
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.DialogAddLanPrinterBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.core.context.GlobalContext
import util.StringUtils
import viewbinding.ViewBindingDelegate

class AddLanPrinterDialog :
    BottomSheetDialogFragment(R.layout.dialog_add_lan_printer) {

    private val binding: DialogAddLanPrinterBinding by
        ViewBindingDelegate(DialogAddLanPrinterBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setNavigationOnClickListener(LanBackClickListener(this@AddLanPrinterDialog))
            // The help item is looked up by id and may be missing from the menu, so the safe call
            // skips the listener in that case.
            toolbar.menu.findItem(R.id.action_help)?.setOnMenuItemClickListener(
                LanHelpMenuItemClickListener()
            )
            printerDescriptionText.text = GlobalContext.get().get<ResourceProvider>()
                .getHtml(R.string.dialog_add_printer_lan_desc)
            nextButton.setOnClickListener(LanSaveClickListener(binding, this@AddLanPrinterDialog))
            // editText is null for a layout with no child field; then no watcher is attached and
            // that field never triggers a recheck.
            val ipAddressEditText = ipAddressLayout.editText
            ipAddressEditText?.addTextChangedListener(
                afterTextChanged = { updateSaveButtonState() }
            )
            val portEditText = portLayout.editText
            portEditText?.addTextChangedListener(
                afterTextChanged = { updateSaveButtonState() }
            )
            ipAddressLayout.closeIconOnClick()
            portLayout.closeIconOnClick()
        }

        applyInsets()
    }

    // The button is enabled only for a valid IP address and a non-blank port.
    private fun updateSaveButtonState() {
        val ipAddress = binding.ipAddressLayout.inputText()
        val enabled = Patterns.IP_ADDRESS.matcher(ipAddress).matches() &&
            !StringUtils.isBlank(binding.portLayout.inputText())
        binding.nextButton.isEnabled = enabled
    }
}
