/*
 * Function object that takes no arguments and does nothing when invoked.
 */
package app.base

object NoOpCallbackTwo : (() -> Unit) {

    override fun invoke() {

    }

}
