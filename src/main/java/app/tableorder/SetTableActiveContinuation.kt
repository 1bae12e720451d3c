/*
 * Forwards the flag to the repository, with no loading indicators and no error handling.
 */
package app.tableorder

import app.tableorder.TablesViewModel as TableOrderViewModel

suspend fun TableOrderViewModel.setTableActive(isActive: Boolean) {
    shopRepository.applyActiveState(active = isActive)
}
