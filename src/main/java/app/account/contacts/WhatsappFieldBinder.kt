package app.account.contacts

import app.base.ViewUtils

/**
 * Lambda class that binds WhatsApp phone string to WhatsApp phone field, and moves caret to end.
 */
class WhatsappFieldBinder(private val owner: ContactsFragment) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        ViewUtils.setInputText(owner.binding.whatsapp, p1)
        // Placed after setText so p1.length fits; no-op when editText is null.
        owner.binding.whatsapp.editText?.setSelection(p1.length)
    }
}
