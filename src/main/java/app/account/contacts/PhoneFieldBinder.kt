package app.account.contacts

import app.base.ViewUtils

/**
 * Lambda class that binds phone string to phone field, and moves caret to end.
 */
class PhoneFieldBinder(private val owner: ContactsFragment) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        ViewUtils.setInputText(owner.binding.phone, p1)
        // Placed after setText so p1.length fits; no-op when editText is null.
        owner.binding.phone.editText?.setSelection(p1.length)
    }
}
