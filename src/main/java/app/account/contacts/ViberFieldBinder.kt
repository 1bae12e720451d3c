package app.account.contacts

import app.base.ViewUtils

/**
 * Lambda class that binds Viber phone string to Viber phone field, and moves caret to end.
 */
class ViberFieldBinder(private val owner: ContactsFragment) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        ViewUtils.setInputText(owner.binding.viber, p1)
        // Placed after setText so p1.length fits; no-op when editText is null.
        owner.binding.viber.editText?.setSelection(p1.length)
    }
}
