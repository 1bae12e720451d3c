package app.account

internal suspend fun observeSession(viewModel: AccountViewModel) {
    viewModel.startLoading()
    viewModel.userRepository2.logout2(true)
    // The app starts over from its start screen, which finds no session after logout2.
    viewModel.productRepository.newRootScreen(viewModel.screens.startScreen())
    viewModel.stopLoading()
}
