/*
 * Copies the instruction string returned as a fragment result into the owner's instructions input;
 * a bundle without it leaves the input unchanged.
 */
package shop.payment.custom

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.base.setInputText

class InstructionResultListener(private val owner: PaymentCustomFragment) : FragmentResultListener {
    override fun onFragmentResult(key: String, bundle: Bundle) {
        bundle.getString("instruction")?.let { value ->
            owner.binding.instructionsInput.setInputText(value)
        }
    }
}
