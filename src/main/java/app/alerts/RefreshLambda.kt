/*
 * Reloads the launch-screen key from preferences into titleLiveData, recomputing the mapped title.
 */
package app.alerts

class RefreshLambda(private val fragment: SettingsFragment) : () -> Unit
{
    override fun invoke() {
        val profileViewModel = fragment.viewModel
        profileViewModel.titleLiveData.value = profileViewModel.preferences.getLaunchScreen()
    }
}
