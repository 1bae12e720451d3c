/*
 * Function object that takes no arguments and does nothing when invoked.
 */
package app.base

object NoOpCallbackThree : (() -> Unit) {

    override fun invoke() {

    }

}
