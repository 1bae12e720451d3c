/*
 * Empty-state placeholder: a frame holding a title, a description and an add button, set up from
 * the EmptyAdd styled attributes at construction. The String properties read and write the
 * inflated views directly and keep no state of their own. The click listener is attached to the
 * inner button.
 */
package com.garmevia.dralarix.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.EmptyAddBinding

class EmptyAdd @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0, 0) {

    /**
     * Lazy, but its first access in init inflates the layout and attaches it to this frame during
     * construction.
     */
    private val binding: EmptyAddBinding by lazy {
        EmptyAddBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var titleText: String
        get() = binding.emptyTitle.text.toString()
        set(value) {
            binding.emptyTitle.text = value
        }

    var descriptionText: String
        get() = binding.emptyDescription.text.toString()
        set(value) {
            binding.emptyDescription.text = value
        }

    /**
     * Reads and writes the same emptyTitle view as titleText, and description likewise mirrors
     * descriptionText.
     */
    var title: String
        get() = binding.emptyTitle.text.toString()
        set(value) {
            binding.emptyTitle.text = value
        }

    var description: String
        get() = binding.emptyDescription.text.toString()
        set(value) {
            binding.emptyDescription.text = value
        }

    var buttonText: String
        get() = binding.add.text.toString()
        set(value) {
            binding.add.text = value
        }

    fun setOnButtonClickListener(listener: View.OnClickListener?) {
        binding.add.setOnClickListener(listener)
    }

    init {
        val attrArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.EmptyAdd, 0, 0)

        try {
            binding.emptyTitle.setText(attrArray.getString(4))
            binding.emptyDescription.setText(attrArray.getString(3))
            // The button label falls back to the add_btn string when the attribute at index 2 is
            // absent.
            binding.add.setText(
                attrArray.getString(2)
                    ?: resources.getString(R.string.add_btn),
            )

            // The boolean at index 1 defaults to true. When it is false the button keeps whatever
            // icon the layout gives it; when it is true and no drawable is set at index 0, ic_add
            // is used.
            if (attrArray.getBoolean(1, true)) {
                binding.add.icon = attrArray.getDrawable(0)
                    ?: ContextCompat.getDrawable(context, R.drawable.ic_add)
            }

            // The frame takes no clicks or focus itself, so taps go to the inner button.
            this.isClickable = false
            this.isFocusable = false
        } finally {
            attrArray.recycle()
        }
    }

    /**
     * Only the emptyTexts group is shown or hidden; the add button is left as it is.
     */
    fun setEmptyVisible(isVisible: Boolean) {
        binding.emptyTexts.visibility = if (isVisible) VISIBLE else GONE
    }
}
