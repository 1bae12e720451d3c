package flow

import com.github.terrakok.cicerone.Cicerone
import navigation.AnalyticsTracker
import navigation.Navigator

/**
 * The flow's own navigation: the [Navigator]'s Cicerone, whose screens the flow fragment shows in
 * its container while it is resumed.
 */
class FlowNavigation(val cicerone: Cicerone<Navigator>)

/** The app's main [router], on which the flow as a whole is left. */
class FlowViewModel(val router: AnalyticsTracker)
