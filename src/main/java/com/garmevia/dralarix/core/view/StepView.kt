/*
 * A step indicator made of a title and an icon whose selected state marks the step done. Both come
 * from XML attributes at construction. setActive switches the title text between two colour
 * resources, and setDone can be called again later.
 */
package com.garmevia.dralarix.core.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.garmevia.dralarix.R.styleable as Styleables
import app.dorteza.StepBindingFactory
import com.garmevia.dralarix.R

class StepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, R.attr.linearVerticalStyle) {

    /**
     * The binding is created by the factory on first access, which the init block below triggers.
     */
    private val binding by lazy(StepBindingFactory(context, this))

    init {
        val typedArray = context.obtainStyledAttributes(attrs, Styleables.StepView)
        val text = typedArray.getString(1) ?: ""
        binding.title.text = text
        // A step is not done unless the attribute says so.
        val isDone = typedArray.getBoolean(0, false)
        setDone(isDone)
        typedArray.recycle()
    }

    /**
     * This property has no backing field: it reads and writes the view directly, and toString
     * drops any styling.
     */
    var title: String
        get() = binding.title.text.toString()
        set(value) {
            binding.title.text = value
        }

    fun setActive(active: Boolean) {
        val color = if (active) R.color.white else R.color.white_alpha_40
        binding.title.setTextColor(ContextCompat.getColor(context, color))
    }

    fun setDone(done: Boolean) {
        // Being done is shown only through the icon's selected state, so the look depends on its
        // drawable reacting to that state.
        binding.icon.isSelected = done
    }
}
