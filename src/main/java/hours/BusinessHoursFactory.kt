package hours

import androidx.fragment.app.b0_2
import navigation.Factory

/** Builds the business hours screen ("business_hours"). */
class BusinessHoursFactory : Factory {
    override fun create(obj: Any): Any {
        // The cast throws ClassCastException for anything that is not a b0_2.
        obj as b0_2
        return BusinessHoursFragment()
    }
}
