package tour

import android.content.ComponentCallbacks
import androidx.lifecycle.m0_2
import app.tour.DemoOrderTour
import mv.a

class KoinLazyFactory(
    private val callbacks: ComponentCallbacks
) : () -> DemoOrderTour {

    override fun invoke(): DemoOrderTour {
        // Resolves the instance from the component's dependency scope
        return m0_2.a(callbacks).a(null, DemoOrderTour::class, null) as DemoOrderTour
    }
}
