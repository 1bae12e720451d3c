/*
 * Handles only Replace commands, and ignores any other command. Each screen's fragment is kept in
 * the child container under its screen key. The first visit adds it, and later visits show it
 * again while the current child is hidden, so fragments keep their state.
 */
package app.home

import com.garmevia.dralarix.R
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * Performs fragment transactions (hide/show/add) within the host fragment's child container.
 */
class ScreenCommandHandler(private val host: MainFragment) : Navigator {

    override fun applyCommands(commands: Array<out Command>) {
        for (command in commands) {
            if (command is Replace) {
                // Replace must carry a FragmentScreen, because the cast fails for any other screen
                // type.
                val screen = command.screen as FragmentScreen

                val current = host.findVisibleChildFragment()
                val target = host.childFragmentManager.findFragmentByTag(screen.screenKey)

                // Replacing a screen with itself does nothing, which also skips the bottom-nav
                // update.
                if (current != null && target != null && current == target) continue

                val transaction = host.childFragmentManager.beginTransaction()
                // A newly added fragment is visible by default, so only a fragment that already
                // exists needs show().
                if (target == null) {
                    val factory = host.childFragmentManager.fragmentFactory
                    transaction.add(R.id.container, screen.createFragment(factory), screen.screenKey)
                }
                if (current != null) transaction.hide(current)
                if (target != null) transaction.show(target)
                transaction.commit()
                // The bottom nav reads the visible child, which the transaction changes once it has run.
                host.childFragmentManager.executePendingTransactions()
                host.updateBottomNavSelection()
            }
        }
    }
}
