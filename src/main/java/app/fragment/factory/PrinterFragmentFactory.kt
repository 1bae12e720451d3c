package app.fragment.factory

import androidx.fragment.app.b0_2
import app.settings.flow.PrinterDetailFragment
import bundles.BundleFactory
import com.garmevia.dralarix.data.model.Printer
import events.EventDispatcher
import navigation.Factory
import player.MediaPlayer2
import player.SelectionItem

/**
 * printer is typed Any because one instance serves both roles, and each method casts it.
 */
internal class PrinterFragmentFactory(private val printer: Any) : Factory,
    EventDispatcher.Action<MediaPlayer2.SelectionView> {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return PrinterDetailFragment().apply {
            // Must be a Printer here and a SelectionItem in invoke; any other type throws
            // ClassCastException.
            arguments = BundleFactory.of("printer" to (printer as Printer))
        }
    }

    override fun invoke(selectionView: MediaPlayer2.SelectionView) {
        selectionView.select(printer as SelectionItem)
    }
}
