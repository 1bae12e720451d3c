package app.shop

import app.fragment.factory.IntercomLauncher

class MainScreenOpener(
    private val fragment: HomeFragment
) : () -> Unit {

    override fun invoke() {
        // The chat is started through the launcher's companion; it needs no instance.
        IntercomLauncher.startIntercomChat("main_screen")
    }
}
