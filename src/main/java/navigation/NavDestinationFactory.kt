package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import com.github.terrakok.cicerone.androidx.FragmentScreen

/** Builds the registry's destinations: the name is the screen key, the factory makes its fragment. */
object NavDestinationFactory {
    fun create(name: String, factory: Creator<FragmentFactory, Fragment>): NavDestination =
        FragmentScreen(name, fragmentCreator = factory)

    fun create(name: String, factory: Factory): NavDestination =
        FragmentScreen(name) { fragmentFactory -> factory.create(fragmentFactory) as Fragment }
}
