/*
 * A compound view that inflates its layout as a single child and sets an icon, a title and two
 * tints from XML attributes during construction. Afterwards only the title can change, through
 * setTitle.
 */
package com.garmevia.dralarix.core.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.garmevia.dralarix.R.styleable as Styleables
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.ViewQuickActionBinding

class QuickActionView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0, 0) {
    private val binding: ViewQuickActionBinding

    init {
        // The attributes are read through the theme, and the array is recycled only after the last
        // read below.
        val typedArray = context.theme.obtainStyledAttributes(attrs, Styleables.QuickActionView, 0, 0)
        val view = LayoutInflater.from(context).inflate(R.layout.view_quick_action, this,  false)
        addView(view)
        binding = ViewQuickActionBinding.bind(view)
        // getDrawable returns null when the attribute is unset, which leaves the icon empty.
        val icon = typedArray.getDrawable(1)
        binding.icon.setImageDrawable(icon)
        val title = typedArray.getString(3)
        binding.title.text = title
        // Without a colour attribute the background tint falls back to black here, and the icon
        // tint falls back to white below.
        val ripple = ColorStateList.valueOf(typedArray.getColor(0, Color.BLACK))
        binding.iconBg.backgroundTintList = ripple
        binding.icon.imageTintList = ColorStateList.valueOf(typedArray.getColor(2, Color.WHITE))
        typedArray.recycle()
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }
}
