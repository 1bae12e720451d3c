package app.account

internal suspend fun observeSession(viewModel: AccountViewModel) {
    viewModel.startLoading()
    viewModel.userRepository2.logout2(true)
    // sessionId() is read after logout2, so sync gets the session as it stands after that call.
    viewModel.productRepository.sync(sessionId = viewModel.userRepository.sessionId())
    viewModel.stopLoading()
}
