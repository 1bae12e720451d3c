/*
 * Wraps an inflated input layout and an add button into one field for entering a value, with a
 * dropdown of suggestions. Styled attributes set the first text, hint, placeholder and add-button
 * visibility, and the text, name, suggestions and error properties then push each new value
 * straight into the bound views. Typing keeps the add button enabled only for non-blank input. A
 * tap on the button or the keyboard's done action both run the same debounced handler, which hands
 * the trimmed text to the caller.
 */
package com.garmevia.dralarix.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.ViewVariantValueBinding
import app.base.OnTextChangedWatcher
import app.base.inputText
import app.base.setInputText
import app.base.setOnDebouncedClickListener
import com.garmevia.dralarix.R.styleable as Styleables
import ui.updateInputLayoutBackground

class VariantValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    /**
     * Inflated and attached on first access, which already happens inside init when text is first
     * assigned.
     */
    private val binding: ViewVariantValueBinding by lazy {
        ViewVariantValueBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var text: String = ""
        set(value) {
            binding.variantValueLayout.setInputText(value)
            field = value
        }

    var name: String = ""
        set(value) {
            field = value
            binding.variantValueLayout.hint = value
            binding.variantValueLayout.updateInputLayoutBackground()
        }

    var suggestions: List<String> = emptyList()
        set(value) {
            field = value
            // Replaces the dropdown items wholesale, and an empty list leaves the field with no
            // suggestions.
            binding.editText.setSimpleItems(value.toTypedArray())
        }

    var error: String = ""
        set(value) {
            field = value
            binding.variantValueLayout.error = value
        }

    init {
        val array = context.obtainStyledAttributes(attrs, Styleables.VariantValueView)
        // Missing attributes fall back to empty text, a visible add button and the string
        // resources for hint and placeholder.
        text = array.getString(2) ?: ""
        val isAddVisible = array.getBoolean(0, true)
        binding.variantValueLayout.hint = array.getString(3) ?: context.getString(R.string.value)
        binding.variantValueLayout.placeholderText =
            array.getString(1) ?: context.getString(R.string.enter_a_value)
        array.recycle()
        binding.addButton.visibility = if (isAddVisible) View.VISIBLE else View.GONE
        binding.variantValueLayout.updateInputLayoutBackground()
        // The "done" key on the keyboard acts like the add button while it is enabled
        binding.variantValueLayout.editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val enabled = binding.addButton.isEnabled
                if (enabled) {
                    binding.addButton.performClick()
                }
                // Returning true consumes done only when the click ran, so a disabled button
                // leaves the action to the keyboard.
                enabled
            } else {
                false
            }
        }
        binding.variantValueLayout.editText?.doAfterTextChanged {
            // Whitespace-only input such as "  " disables the button, so neither a tap nor the
            // done key reaches the add handler.
            binding.addButton.isEnabled = !it.isNullOrBlank()
        }
    }

    fun setOnTextChangedListener(onTextChanged: (String) -> Unit) {
        // Each call adds another watcher instead of replacing the previous one.
        binding.variantValueLayout.editText?.addTextChangedListener(OnTextChangedWatcher(onTextChanged))
    }

    fun setOnAddClickListener(addItem: (String) -> Unit) {
        binding.addButton.setOnDebouncedClickListener {
            // Trimmed before delivery, so "  red " arrives as "red".
            addItem(binding.variantValueLayout.inputText().trim())
        }
    }

    fun resetFilter() {
        binding.editText.refreshFilter()
    }

    fun setFilterEnabled(enabled: Boolean) {
        binding.editText.setFilterEnabled(enabled)
    }

    fun setOnItemClick(action: (Int) -> Unit) {
        // Only the row position reaches the action, not the item text.
        binding.editText.setOnItemClickListener { _, _, position, _ -> action(position) }
    }
}
