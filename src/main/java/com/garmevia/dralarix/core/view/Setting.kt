/*
 * A settings row that inflates its layout as one child and fills an icon, a title and a
 * description from XML attributes during construction. Those attributes also set the icon's
 * visibility and the title and description colours. The description's visibility is chosen only
 * then, from whether it is empty. Later setters change text alone.
 */
package com.garmevia.dralarix.core.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.garmevia.dralarix.R.styleable as Styleables
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.LayoutSettingBinding

class Setting @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0, 0) {
    private val binding: LayoutSettingBinding

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, Styleables.Setting, 0, 0)
        val view = LayoutInflater.from(context).inflate(R.layout.layout_setting, this,  false)
        addView(view)
        binding = LayoutSettingBinding.bind(view)
        val icon = typedArray.getDrawable(2)
        binding.icon.setImageDrawable(icon)
        // The icon stays visible unless the attribute is false; a missing attribute counts as
        // true.
        binding.icon.visibility = if(typedArray.getBoolean(3, true)) VISIBLE else GONE
        val title = typedArray.getString(4)
        binding.title.text = title
        // The title colour defaults to black.
        binding.title.setTextColor(typedArray.getColor(5, Color.BLACK))
        val description = typedArray.getString(0)
        binding.description.text = description
        // The secondary colour is resolved first because getColor needs a concrete fallback value.
        val colorResolver = ContextCompat.getColor(context, R.color.secondary)
        binding.description.setTextColor(typedArray.getColor(1, colorResolver))
        // This is the only place description visibility is set. A row built with no description
        // stays hidden even after setDescription.
        binding.description.visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The row itself takes neither focus nor clicks, so touches it does not handle pass on to
        // its parent.
        isFocusable = false
        isClickable = false
        typedArray.recycle()
    }

    fun setDescription(description: String) {
        binding.description.text = description
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }
}
