/*
 * Shared click handler where type selects the action: 0 dismisses a ViewOnlyLinkDialog, and any
 * other value toggles a timeline item's contents and flips its arrow.
 */
package dialogs

import android.view.View
import com.garmevia.dralarix.databinding.ItemOrderTimelineBinding

class ViewClickHandler(
    val view: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // view is cast to match type, so the pair must agree or the cast throws.
            0 -> (view as ViewOnlyLinkDialog).dismiss()
            else -> {
                val binding = view as ItemOrderTimelineBinding
                val isExpanded = binding.llContents.visibility == View.VISIBLE
                // Visible contents mean the item is expanded, so it collapses with rotation 0;
                // otherwise it expands with rotation 180.
                binding.btnDropDown.rotation = if (isExpanded) 0f else 180f
                binding.llContents.visibility = if (isExpanded) View.GONE else View.VISIBLE
            }
        }
    }
}
