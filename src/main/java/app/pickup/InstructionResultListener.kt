/*
 * Receives the result from the instruction screen. When the bundle holds an instruction string, it
 * logs an analytics event and shows the text in the instruction field. A missing string changes
 * nothing.
 */
package app.pickup

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.analytics.Analytics
import app.analytics.AnalyticsEvent
import app.base.setInputText

class InstructionResultListener(private val fragment: PickupFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val instruction = result.getString("instruction")

        if (instruction != null) {
            Analytics.logEvent(AnalyticsEvent.PICKUP_INSTRUCTIONS_ADDED, emptyMap())
            fragment.binding.instruction.setInputText(instruction)
        }
    }
}
