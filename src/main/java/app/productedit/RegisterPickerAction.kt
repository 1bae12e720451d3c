/*
 * Passes a new h.k_2 object, with its a set to i.f_2.c_2.a, to a on the fragment's
 * photoPickerLauncher.
 */
package app.productedit

class RegisterPickerAction(val fragment: ProductEditFragment) : () -> Unit {
    override fun invoke() {
        val launcher = fragment.photoPickerLauncher
        val mediaType = i.f_2.c_2.a
        val request = h.k_2()
        request.a = mediaType
        launcher.a(request)
    }
}
