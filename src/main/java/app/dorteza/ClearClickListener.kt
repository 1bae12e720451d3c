package app.dorteza

import android.view.View
import com.garmevia.dralarix.core.view.SearchView

/**
 * One click listener for several owners, told apart by [kind]: 0 clears a [SearchView]'s text.
 * Other kinds belong to the screens that pass them and are added with those screens.
 */
class ClearClickListener(private val owner: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (owner as SearchView).setText("")
            // 1: a screen's toolbar back arrow goes back.
            1 -> (owner as app.base.BaseViewModelFragment).onBackPressed()
            else -> throw IllegalArgumentException("No click action of kind $kind")
        }
    }
}
