/*
 * Banner with an icon, some text, an optional action button and an optional close control,
 * coloured from the NoteView styled attributes at construction. After that, the setters change the
 * inflated views directly. Only text also keeps its value in a backing field. Click callbacks go
 * to the inner button and close views.
 */
package com.garmevia.dralarix.core.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.ViewNoteBinding
import extensions.setOnClick

class NoteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, R.attr.linearHorizontalStyle) {

    /**
     * Lazy, but the first access in init inflates the layout and attaches it to this frame.
     */
    private val binding: ViewNoteBinding by lazy {
        ViewNoteBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The getter returns the backing field, not the text shown in the view.
     */
    var text: String = ""
        set(value) {
            binding.text.text = value
            field = value
        }

    fun setOnCloseClick(callback: () -> Unit) = binding.close.setOnClick(callback)

    fun setButtonClick(callback: () -> Unit) = binding.button.setOnClick(callback)

    fun setButtonVisible(visible: Boolean) {
        binding.button.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setButtonText(value: String) {
        binding.button.text = value
    }

    fun setTextColor(@ColorRes color: Int) {
        binding.text.setTextColor(ContextCompat.getColor(context, color))
    }

    fun setButtonColor(@ColorRes color: Int) {
        binding.button.setTextColor(ContextCompat.getColor(context, color))
    }

    fun setIcon(icon: Int) {
        binding.icon.setImageResource(icon)
    }

    fun setBgColor(@ColorRes color: Int) {
        binding.root.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, color))
    }

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.NoteView)
        binding.text.text = attributes.getString(6) ?: ""
        binding.icon.setImageDrawable(attributes.getDrawable(5))
        // Unset colours default to orange_dark text on an orange_subtle background, with black
        // button text.
        val textColor = attributes.getColor(
            7,
            ContextCompat.getColor(context, R.color.orange_dark),
        )
        val bgColor = attributes.getColor(
            0,
            ContextCompat.getColor(context, R.color.orange_subtle),
        )
        setButtonText(attributes.getString(2) ?: "")
        binding.button.setTextColor(
            attributes.getColor(
                3,
                ContextCompat.getColor(context, R.color.black),
            ),
        )
        // The close control (index 4) and the button (index 1) stay hidden unless their booleans
        // are set.
        binding.close.visibility =
            if (attributes.getBoolean(4, false)) View.VISIBLE
            else View.GONE
        setButtonVisible(attributes.getBoolean(1, false))
        // The background colour is applied as a tint on the binding root, the same path setBgColor
        // uses, so it only tints whatever background the layout gives the root.
        binding.root.backgroundTintList = ColorStateList.valueOf(bgColor)
        binding.text.setTextColor(textColor)

        attributes.recycle()
    }
}
