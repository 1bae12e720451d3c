/*
 * Clears the menu so repeated calls don't stack items, then adds help, plus the download and
 * delete menus only in edit mode.
 */
package app.tableorder

import com.garmevia.dralarix.R

class ToolbarMenuLambda(private val receiver: TableOrderingFragment) : Function1<Boolean, Unit> {
  override fun invoke(canEdit: Boolean) {
    val toolbar = receiver.binding.toolbar
    toolbar.menu.clear()
    toolbar.inflateMenu(R.menu.menu_help)
    if (canEdit) {
      toolbar.inflateMenu(R.menu.menu_download_qr_codes)
      toolbar.inflateMenu(R.menu.menu_delete)
    }
  }
}
