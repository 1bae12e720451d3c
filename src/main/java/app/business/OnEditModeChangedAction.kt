/*
 * Changes how the shop industry field looks and what a tap on it does, and is used as a (Boolean)
 * -> Unit callback for the edit-mode flag. When editing is true, the dropdown arrow is removed,
 * the text is recoloured and a tap opens an alert. The alert offers to contact support instead of
 * letting the user change the industry. When editing is false, the arrow comes back and a tap
 * opens the industry picker dialog.
 */
package app.business

import android.app.AlertDialog
import app.base.ViewUtils
import com.garmevia.dralarix.R
import dialogs.IndustriesDialog

class OnEditModeChangedAction(private val form: BusinessFragment): (Boolean) -> Unit {

    override fun invoke(isEditing: Boolean) {
        if (isEditing) {
            form.binding.shopIndustry.also {
                it.endIconDrawable = null
                it.editText?.setTextColor(form.requireContext().getColor(R.color.secondary))
                it.editText?.let { editText ->
                    ViewUtils.setOnClick(editText) {
                        AlertDialog.Builder(form.requireContext())
                            .setTitle(R.string.change_shop_industry_dialog_title)
                            .setMessage(R.string.change_shop_industry_dialog_message)
                            .setPositiveButton(
                                R.string.contact_support,
                                BusinessDialogClickListener(
                                    form
                                )
                            )
                            .setNegativeButton(
                                R.string.cancel,
                                null)
                            .show()
                    }
                }
            }
        }
        else {
            form.binding.shopIndustry.also {
                it.setEndIconDrawable(R.drawable.ic_arrow_down)
                it.editText?.let { editText ->
                    ViewUtils.setOnClick(editText) {
                        // The picker gets a new ArrayList copied from the view model's stores, so
                        // the dialog does not share that list object.
                        IndustriesDialog.newInstance(ArrayList(form.viewModel.allStores))
                            .show(form.childFragmentManager, "industries")
                    }
                }
            }
        }
    }

}
