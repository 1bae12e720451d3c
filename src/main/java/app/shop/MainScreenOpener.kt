package app.shop

import androidx.lifecycle.m0_2
import app.fragment.factory.IntercomLauncher

class MainScreenOpener(
    private val fragment: HomeFragment
) : () -> Unit {

    override fun invoke() {
        // The launcher is resolved from the fragment's scope on every call.
        val launcher = m0_2.a(fragment).a(null, IntercomLauncher::class, null) as IntercomLauncher
        // A failed cast above throws ClassCastException before any chat starts.
        launcher.startIntercomChat("main_screen")
    }
}
