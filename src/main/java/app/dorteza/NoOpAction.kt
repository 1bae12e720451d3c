package app.dorteza

/** Text actions that do nothing, for views whose listener is not set yet. */
object NoOpAction {
    val action: (String) -> Unit = {}
}
