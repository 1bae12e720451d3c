/*
 * Bottom sheet for creating or editing a modifier. The factory puts the title and modifier into
 * the fragment arguments and keeps the callbacks in plain fields. onViewCreated fills the title,
 * price and status fields from those values. Done builds a new Modifier from the inputs and passes
 * it to onSave with a flag for a changed status. Delete asks for confirmation before calling
 * onDelete, and both actions close the sheet.
 */
package app.modifier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.base.ViewUtils
import app.base.inputText
import extensions.setOnClick
import app.base.setInputText as setText
import app.base.showKeyboard
import app.core.parse.setupClearError
import app.core.parse.setupKeyboard
import viewbinding.ViewBindingDelegate
import com.garmevia.dralarix.R
import com.garmevia.dralarix.core.view.SbTextInputLayout
import com.garmevia.dralarix.data.model.Currency
import com.garmevia.dralarix.data.model.Modifier
import com.garmevia.dralarix.databinding.DialogAddModifierBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.switchmaterial.SwitchMaterial
import org.koin.android.ext.android.inject

class AddModifierDialog : BottomSheetDialogFragment() {
    private val titleArg by lazy { requireArguments().getString("title", null) }
    private val modifierArg by lazy {
        requireArguments().getParcelable<Modifier>("modifier")
    }
    private var onDelete: ((Modifier) -> Unit)? = null
    /**
     * The callbacks live only in fields, not in the arguments, so a dialog the framework recreates
     * has them null.
     */
    private var onSave: ((Modifier, isStatusChanged: Boolean) -> Unit)? = null

    private val binding by ViewBindingDelegate(DialogAddModifierBinding::class.java, this)

    private val currencyLazy by inject<Currency>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_add_modifier, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no onSave, as after recreation, the sheet is dismissed, though the rest of the
        // setup in this call still runs.
        if (onSave == null) {
            dismissAllowingStateLoss()
        }

        binding.toolbar.setOnClickListener {
            dismissAllowingStateLoss()
        }

        val titleLayout: SbTextInputLayout = binding.titleLayout
        // An explicit title argument wins over the modifier's title, and with neither the field
        // starts empty.
        titleLayout.setText(titleArg ?: getModifier()?.title ?: "")

        val additionalPriceLayout: SbTextInputLayout = binding.additionalPriceLayout
        additionalPriceLayout.setText(getModifier()?.additionalPrice ?: "")

        val isActive = getModifier()?.isActive ?: true
        val statusSwitch: SwitchMaterial = binding.statusSwitch
        statusSwitch.isChecked = isActive

        val deleteButton: View = binding.deleteButton
        // Delete is offered only when an existing modifier is being edited.
        deleteButton.isVisible = getModifier() != null

        val currencySymbol = currencyLazy.symbol
        // The prefix puts a plus sign before the currency symbol; a symbol of € gives "+ €".
        additionalPriceLayout.prefixText = "+ $currencySymbol"
        additionalPriceLayout.editText?.showKeyboard()

        // The label follows the initial checked state and later toggles.
        binding.statusText.setText(if (isActive) R.string.status_available else R.string.status_disabled)
        statusSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.statusText.setText(if (isChecked) R.string.status_available else R.string.status_disabled)
        }

        binding.doneButton.setOnClick {
            val isNewStatusAvailable = binding.statusSwitch.isChecked
            // A blank price is saved as "0.00". The flag is true only when an existing modifier's
            // active state differs from the switch, so it is always false for a new modifier,
            // which gets id 0.
            onSave?.invoke(
                Modifier(
                    id = getModifier()?.id ?: 0,
                    title = titleLayout.inputText(),
                    additionalPrice = additionalPriceLayout.inputText()
                        .let { if (it.isBlank()) "0.00" else it },
                    isActive = isNewStatusAvailable
                ),
                getModifier() != null && getModifier()!!.isActive != isNewStatusAvailable
            )
            dismissAllowingStateLoss()
        }
        deleteButton.setOnClick {
            ViewUtils.showConfirmDialog(
                requireContext(),
                getString(R.string.dialog_delete_modifier_msg),
                getString(R.string.confirm_deletion),
                getString(R.string.confirm)
            ) {
                // onDelete fires only for an existing modifier, but the sheet closes after
                // confirmation either way.
                getModifier()?.let {
                    onDelete?.invoke(it)
                }
                dismissAllowingStateLoss()
            }
        }
        titleLayout.setupClearError()

        additionalPriceLayout.requestFocus()
        setupKeyboard()
    }

    /**
     * Returns the modifier passed to create, read lazily from the arguments, or null for a new
     * one.
     */
    fun getModifier(): Modifier? {
        return modifierArg
    }

    companion object Factory {

        /**
         * onSave has no default and may be null, in which case the sheet dismisses itself once its
         * view is created.
         */
        fun create(
            title: String? = null,
            modifier: Modifier? = null,
            onDelete: (Modifier) -> Unit = IgnoreModifierAction,
            onSave: ((Modifier, Boolean) -> Unit)?
        ): AddModifierDialog {
            return AddModifierDialog().apply {
                // The lazy properties read these keys back, so their names must match the keys
                // used there.
                arguments = bundleOf("title" to title, "modifier" to modifier)
                this.onDelete = onDelete
                this.onSave = onSave
            }
        }
    }
}
