package navigation

import com.github.terrakok.cicerone.androidx.FragmentScreen

/** A screen of the app's registry: a Cicerone fragment screen, opened through the routers. */
typealias NavDestination = FragmentScreen
