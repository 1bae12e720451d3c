/*
 * Title and value pair in a row, both styled alike from the OptionItemView attributes: one colour
 * resource, one text size choice, and optional initial texts.
 */
package com.garmevia.dralarix.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.LayoutOptionItemBinding

class OptionItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    private val binding: LayoutOptionItemBinding by lazy {
        LayoutOptionItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    var title: String
        get() = binding.optionTitle.text.toString()
        set(value) {
            binding.optionTitle.text = value
        }
    var value: String
        get() = binding.optionValue.text.toString()
        set(value) {
            binding.optionValue.text = value
        }

    init {
        val attrsArray = context.obtainStyledAttributes(attrs, R.styleable.OptionItemView)
        // Read as a resource id and later resolved with getColor, so the attribute must name a
        // colour resource. The secondary colour is used when it is absent.
        val secondary = attrsArray.getResourceId(
            0,
            R.color.secondary,
        )

        // For example, 1 selects Body16SemiBold, while 0, any other number or an absent value
        // selects Body14.
        val bodyType =
            when (attrsArray.getInteger(1, 0)) {
                1 -> R.style.TextAppearance_Body16SemiBold
                else -> R.style.TextAppearance_Body14
            }
        binding.optionValue.apply {
            setTextAppearance(bodyType)
            // Set after the text appearance, which can carry its own colour and would otherwise
            // replace this one.
            setTextColor(context.getColor(secondary))
            attrsArray.getString(3)?.also { attrText ->
                value = attrText
            }
        }
        binding.optionTitle.apply {
            setTextAppearance(bodyType)
            setTextColor(context.getColor(secondary))
            attrsArray.getString(2)?.also { attrText ->
                title = attrText
            }
        }
        attrsArray.recycle()
    }
}
