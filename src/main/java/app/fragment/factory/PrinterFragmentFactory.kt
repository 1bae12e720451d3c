package app.fragment.factory

import androidx.fragment.app.b0_2
import app.settings.flow.PrinterDetailFragment
import bundles.BundleFactory
import com.garmevia.dralarix.data.model.Printer
import navigation.Factory

/**
 * printer is typed Any? and cast in create; null opens the screen for a new printer.
 */
internal class PrinterFragmentFactory(private val printer: Any?) : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return PrinterDetailFragment().apply {
            // Must be a Printer or null; any other type throws ClassCastException.
            arguments = BundleFactory.of("printer" to (printer as Printer?))
        }
    }
}
