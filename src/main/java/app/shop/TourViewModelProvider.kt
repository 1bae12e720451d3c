/*
 * Function object that returns the HomeTour view model for the given owner. ProductTourDialog
 * passes it to lazy.
 */
package app.shop

import android.content.ComponentCallbacks
import androidx.lifecycle.m0_2
import app.tour.HomeTour

internal class TourViewModelProvider(
    private val owner: ComponentCallbacks
) : () -> HomeTour {
    override fun invoke(): HomeTour {
        return m0_2.a(owner).get(HomeTour::class, null, null)
    }
}
