/*
 * Shows CreateTablesDialog in the child fragment manager only when the Event<Boolean> content is
 * true; false or null does nothing.
 */
package app.tableorder

import app.di4.Event

class CreateTablesDialogLambda(val fragment: TableOrderingFragment) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        val isFirstTime = (it as Event<Boolean>).content
        if (isFirstTime == true) {
            CreateTablesDialog().show(fragment.childFragmentManager, "create_tables_dialog")
        }
    }
}
