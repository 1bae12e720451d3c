/*
 * A FrameLayout that inflates its card layout into itself. Its setters write straight into the
 * bound views: icon, title, description, button click and button style. The title and the
 * description can also come from layout attributes, which are read once when the view is
 * constructed.
 */
package com.garmevia.dralarix.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.ViewCardTypeBinding

/** A card with an icon, a title, a description and one button. */
class TypeCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0, 0) {

    enum class ButtonStyle { FILLED, TRANSPARENT }

    private val binding: ViewCardTypeBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_card_type, this)
        // Binding to this view works only because the inflate above attached the layout's children
        // to it.
        binding = ViewCardTypeBinding.bind(this)
        // The title and description a layout gives (typeCardTitle, typeCardDescription).
        context.obtainStyledAttributes(attrs, R.styleable.TypeCardView).apply {
            getString(R.styleable.TypeCardView_typeCardTitle)?.let(::setTitle)
            getString(R.styleable.TypeCardView_typeCardDescription)?.let(::setDescription)
            // The typed array is recycled once both strings are read, so it must not be used after
            // this.
            recycle()
        }
    }

    fun setOnButtonClick(listener: View.OnClickListener?) {
        binding.button.setOnClickListener(listener)
    }

    fun setIcon(@androidx.annotation.DrawableRes icon: Int) {
        binding.icon.setImageResource(icon)
    }

    fun setTitle(title: CharSequence) {
        binding.title.text = title
    }

    fun setDescription(description: CharSequence) {
        binding.description.text = description
    }

    fun setButtonStyle(style: ButtonStyle) {
        // TRANSPARENT only dims the button to 60% opacity; FILLED sets it back to full opacity.
        binding.button.alpha = if (style == ButtonStyle.TRANSPARENT) 0.6f else 1f
    }
}
