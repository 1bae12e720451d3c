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

/** [Balloon.showAt] called on the hint itself. */
fun TooltipBalloon.showAt(anchor: View, xOff: Int, yOff: Int) = Balloon.showAt(this, anchor, xOff, yOff)

/** Below [anchor], with no offset. */
fun TooltipBalloon.showBelow(anchor: View) = Balloon.showAt(this, anchor, 0, 0)
