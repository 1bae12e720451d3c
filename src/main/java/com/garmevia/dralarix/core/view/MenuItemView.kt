/*
 * Menu row with an icon, a title and a description filled from the MenuItemView styled attributes.
 * Its selected state recolours the icon and the icon background. Selection goes through the
 * overridden setSelected, which reads the binding, so it works only after the binding exists.
 */
package com.garmevia.dralarix.core.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.ViewMenuItemBinding

class MenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0, 0) {

    private val binding: ViewMenuItemBinding

    init {
        val attrArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.MenuItemView, 0, 0)

        try {
            val view =
                LayoutInflater.from(context).inflate(R.layout.view_menu_item, this, false)

            // The layout is inflated without being attached and then added, so the binding wraps
            // that child rather than this view.
            this.addView(view)

            binding = ViewMenuItemBinding.bind(view)

            binding.icon.setImageDrawable(attrArray.getDrawable(1))
            // Must stay after the binding is assigned, because isSelected calls the override that
            // tints binding views. The boolean at index 2 defaults to false.
            this.isSelected =
                attrArray.getBoolean(2, false)
            binding.title.text =
                attrArray.getString(3)
            binding.description.text =
                attrArray.getString(0)

            this.isFocusable = false
            this.isClickable = false
        } finally {
            attrArray.recycle()
        }

    }

    fun setTitle(text: String) {
        binding.title.text = text;
    }

    fun setDescription(text: String) {
        binding.description.text = text;
    }

    /**
     * Selected gives a white icon on a colorPrimary background; unselected gives a colorPrimary
     * icon on blue_subtle.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.icon.imageTintList = if (selected) {
            ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.white)
            )
        } else {
            ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.colorPrimary)
            )
        }
        binding.iconBackground.backgroundTintList = if (selected) {
            ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.colorPrimary)
            )
        } else {
            ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.blue_subtle)
            )
        }

    }
}
