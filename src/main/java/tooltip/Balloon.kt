package tooltip

import android.view.View
import com.skydoves.balloon.Balloon as TooltipBalloon

/** Shows the tour hints that ViewUtils.createBalloon builds against their anchor views. */
object Balloon {

    /** Below [anchor], moved by [xOff] / [yOff] pixels. */
    @JvmStatic
    fun showAt(balloon: TooltipBalloon, anchor: View, xOff: Int, yOff: Int) {
        balloon.showAlignBottom(anchor, xOff, yOff)
    }

    /** Over the centre of [anchor]. */
    @JvmStatic
    fun showCentered(balloon: TooltipBalloon, anchor: View) {
        balloon.showAtCenter(anchor)
    }
}
