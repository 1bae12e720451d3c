/*
 * Shows the "times" argument as chips in a bottom sheet and preselects one. Each chip's id is its
 * value's hash code, so the listener can map a checked id back to a time and report it.
 */
package app.delivery.time

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import viewbinding.ViewBindingDelegate
import com.garmevia.dralarix.R
import com.garmevia.dralarix.data.model.DeliveryTime
import com.garmevia.dralarix.databinding.DialogDeliveryTimeBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip

class DeliveryTimeDialog : BottomSheetDialogFragment() {
    val times by lazy {
        requireArguments().getParcelableArrayList<DeliveryTime>("times") ?: emptyList()
    }
    private var selectedTime: DeliveryTime? = null
    private val binding by ViewBindingDelegate(DialogDeliveryTimeBinding::class.java, this)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_delivery_time, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an "initial" argument the first time is preselected, so an empty times list
        // makes times[0] throw IndexOutOfBoundsException.
        selectedTime = requireArguments().getParcelable("initial")
        if (selectedTime == null) {
            selectedTime = times[0]
        }
        times.forEach {
            val chip = Chip(requireContext(), null).apply {
                text = it.label
                // Two times whose values share a hash code would get the same chip id, and the
                // listener would then return the first match.
                id = it.value.hashCode()
            }
            binding.deliveryTimesGroup.addView(chip)
        }
        binding.deliveryTimesGroup.check(selectedTime!!.value.hashCode())
        // Attached after check(), so the preselection does not reach the listener, which would
        // otherwise send a result and dismiss the dialog at once.
        binding.deliveryTimesGroup.setOnCheckedChangeListener(DeliveryTimeChangeListener(this))
    }

    companion object
}
