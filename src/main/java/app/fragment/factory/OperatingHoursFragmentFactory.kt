/*
 * Builds the operating hours screen with the hours object under "operating_hours" and the isNew
 * flag under "is_new". The hours must be non-null, and each create call returns a new fragment.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import app.operatinghours.OperatingHoursFragment
import bundles.BundleFactory
import com.garmevia.dralarix.data.model.OperatingHours
import navigation.Factory

internal class OperatingHoursFragmentFactory(
        private val operatingHours: OperatingHours,
        private val isNew: Boolean
) : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return OperatingHoursFragment().apply {
            arguments = BundleFactory.of(
                    "operating_hours" to operatingHours,
                    "is_new" to isNew
            )
        }
    }
}
