/*
 * Enables Save only when isFormValid is true, so a null value counts as invalid.
 */
package app.pickup

import com.garmevia.dralarix.databinding.FragmentPickupBinding

class SetSaveEnabledLambda(private val binding: FragmentPickupBinding) : (Boolean?) -> Unit {

    override fun invoke(valid: Boolean?) {
        binding.save.setEnabled(valid == true)
    }
}
