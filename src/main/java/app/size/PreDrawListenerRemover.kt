package app.size

import android.view.ViewTreeObserver

/** Removes the pre-draw [listener] from the [observer] when invoked. */
class PreDrawListenerRemover(
    private val resolver: ViewSizeResolver<*>,
    private val observer: ViewTreeObserver,
    private val listener: ViewTreeObserver.OnPreDrawListener
) : (Throwable?) -> Unit {

    /**
     * The cause is ignored, so the listener is removed whether it is null or an error.
     */
    override fun invoke(cause: Throwable?) = removePreDrawListener(resolver, observer, listener)
}
