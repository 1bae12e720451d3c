/*
 * A colour picker row with a swatch card, a text input holding the colour's title, an optional add
 * button and a colour list adapter. Construction pairs two string arrays into (colour, title)
 * entries and puts a "choose" entry first. It hands that list to the adapter and selects the first
 * real colour. The setters mirror colour, text and error into cached fields. Pressing Done in the
 * input clicks the add button if it is enabled.
 */
package com.garmevia.dralarix.core.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.PopupWindow
import app.base.OnTextChangedWatcher
import app.base.ViewUtils
import app.core.parse.adapter
import app.base.setTextSilently
import app.core.parse.ColorResolver
import app.core.parse.InputLayoutUtils
import com.garmevia.dralarix.R.styleable as Styleables
import app.dorteza.ColorContainerClickListener
import app.dorteza.ColorTextWatcher
import app.dorteza.VariantBindingFactory
import app.dorteza.VariantColorBinder
import app.dorteza.VariantColorItemInflater
import app.dorteza.VariantValueCommitAction
import com.garmevia.dralarix.R

class VariantColorValueView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    var popup: PopupWindow? = null
    val binding by lazy(VariantBindingFactory(context, this))
    val colorAdapter by adapter(VariantColorItemInflater()::invoke, bind = VariantColorBinder(context, this))

    private var text: String = ""
    /**
     * This holds only until init calls setColor with the first real colour.
     */
    private var color: String = "#000000"
    private var error: String = ""

    fun setText(value: String) {
        binding.variantColorLayout.setTextSilently(value)
        text = value
    }

    init {
        val colorsRes = resources.getStringArray(R.array.variant_colors)
        val colorTitles = resources.getStringArray(R.array.variant_color_titles)
        // Each colour is paired with the title at the same index, so the titles array must be at
        // least as long as the colours array, or the lookup throws.
        val map = colorsRes.mapIndexed { index, v -> v to colorTitles[index] }
        val listCopy = map.toMutableList()
        val chooseColor = "choose" to ""
        // With the "choose" entry at index 0, the real colours start at index 1.
        listCopy.add(0, chooseColor)

        val typedArray = context.obtainStyledAttributes(attrs, Styleables.VariantColorValueView)
        // The add button shows unless the attribute is false.
        val withAddButton = typedArray.getBoolean(0, true)
        typedArray.recycle()
        binding.addButton.visibility = if (withAddButton) View.VISIBLE else View.GONE
        InputLayoutUtils.bindErrorReset(binding.variantColorLayout)
        // Done is consumed only when the add button was enabled and clicked. Otherwise returning
        // false leaves the editor's default handling in place.
        binding.variantColorLayout.editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val enabled = binding.addButton.isEnabled
                if (enabled) {
                    binding.addButton.performClick()
                }
                enabled
            } else {
                false
            }
        }
        binding.variantColorLayout.editText?.addTextChangedListener(ColorTextWatcher(this))
        colorAdapter.submitList(listCopy)
        ViewUtils.setOnClick(binding.colorContainer, ColorContainerClickListener(context, this))
        // Index 1 is the first entry from the colours array. That array needs at least one item,
        // or this lookup throws.
        val (color, title) = listCopy[1]
        setColor(color)
        setText(title)
    }

    /**
     * The callback is called at once with the current text and then attached through a watcher on
     * the input. Each call adds another watcher and keeps the earlier ones.
     */
    fun setOnColorSelected(res: (String) -> Unit) {
        val callback = res
        callback(text)
        binding.variantColorLayout.editText?.addTextChangedListener(OnTextChangedWatcher(callback))
    }

    fun setOnAddClick(res: (String, String) -> Unit) {
        ViewUtils.setOnClick(binding.addButton, VariantValueCommitAction(res, this))
    }

    fun getColor(): String = color

    fun getError(): String = error

    fun getText(): String = text

    fun setError(value: String) {
        error = value
        binding.variantColorLayout.error = value
    }

    /**
     * Only white, in any letter case, gets the visible stroke colour. For example, "#FFFFFF" maps
     * to quarternary and "#ff0000" maps to transparent.
     */
    fun tintColorFor(color: String): Int {
        return when (color.lowercase()) {
            "#ffffff" -> ColorResolver.resolveColor(R.color.quarternary, context)
            else -> ColorResolver.resolveColor(R.color.transparent, context)
        }
    }

    /**
     * A string that Color.parseColor rejects leaves the card unchanged, but it is still cached as
     * the colour below.
     */
    fun setColor(color: String) {
        try {
            binding.color.setCardBackgroundColor(Color.parseColor(color))
            binding.color.setStrokeColor(ColorStateList.valueOf(tintColorFor(color)))
        } catch (ignored: Throwable) {}
        this.color = color
    }
}
