/*
 * Refreshes the country rules, with no other startup work.
 */
package app.home

class StartupCoroutine(private val viewModel: HomeViewModel) {

    suspend fun run() {
        viewModel.languageRepository.refreshCountryRules()
    }
}
