/*
 * Dismisses the held order note dialog whenever the attached view is clicked.
 */
package app.order

import android.view.View

class BottomSheetClickListener(private val sheet: OrderNoteDialog) : View.OnClickListener  {
    override fun onClick(v: View) {
        sheet.dismiss()
    }
}
