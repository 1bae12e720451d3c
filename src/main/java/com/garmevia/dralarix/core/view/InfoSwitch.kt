/*
 * Labelled switch row: a title, a description and a switch, all read from the InfoSwitch styled
 * attributes. The setOnClick handler on the row toggles the switch.
 */
package com.garmevia.dralarix.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.garmevia.dralarix.R
import com.garmevia.dralarix.databinding.ViewInfoSwitchBinding
import extensions.setOnClick

class InfoSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0, 0) {

    private val binding: ViewInfoSwitchBinding

    init {
        val attrArray = context.theme.obtainStyledAttributes(attrs, R.styleable.InfoSwitch, 0, 0)

        try {
            // Attaches the layout directly to this view, so the binding below is bound to this
            // view and its root is this row.
            LayoutInflater.from(context).inflate(R.layout.view_info_switch, this)

            binding = ViewInfoSwitchBinding.bind(this)

            binding.switchText.text = attrArray.getText(2)
            binding.switchDescription.text =
                attrArray.getText(1)
            binding.switchView.isChecked =
                attrArray.getBoolean(0, false)

            // The toggle goes through the switch itself, so a listener set with
            // setOnCheckedChangeListener fires on row taps as well.
            binding.root.setOnClick { binding.switchView.toggle() }
        } finally {
            attrArray.recycle()
        }

    }

    fun setChecked(checked: Boolean) {
        binding.switchView.isChecked = checked
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        binding.switchView.setOnCheckedChangeListener(listener)
    }
}
