package app.fenveno

internal class DismissEventAction(private val fragment: VariantEditFragment) : () -> Unit {

    override fun invoke() {
        val request = h.k_2()
        request.a = i.f_2.c_2.a
        // Builds the request and hands it to the fragment's request launcher.
        fragment.requestLauncher.a(request)
    }
}
