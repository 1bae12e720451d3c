// Stand-in backend (see BackendServer.kt): the signed-in user's account: their e-mail address and
// phone number, changed through a code that the server sends (kept in BackendServer.sentCodes under
// the new address or number, for whoever plays the user), the reasons and checklist for deleting
// the account and its deletion, and the user's notification settings.
package backend

import okhttp3.mockwebserver.MockResponse

class Account(server: BackendServer) : Area(server) {

    /** User -> their e-mail address, once one is confirmed. */
    val emails = mutableMapOf<String, String>()

    /** User -> their phone number, where it differs from the one they signed in with. */
    val phones = mutableMapOf<String, String>()

    /** User -> the e-mail address or phone number waiting for its code ("email:..." / "phone:..."). */
    private val pending = mutableMapOf<String, String>()

    /** User -> their notification settings (sms, email, newsletter, new_order_alarm). */
    val notifications = mutableMapOf<String, MutableMap<String, Boolean>>()

    /** Users whose account was deleted, with the reason and feedback they gave. */
    val deleted = mutableMapOf<String, Pair<String, String?>>()

    override fun answer(call: Call): MockResponse? = when ("${call.method} ${call.path}") {
        "GET v1/ecommerce/users/me/" -> server.withUser(call.request) { user -> server.ok(userOf(user)) }
        "POST v1/ecommerce/users/update-email-address/" -> server.withUser(call.request) { user ->
            val email = call.json.get("email_address")?.asString?.trim().orEmpty()
            when {
                !email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[a-zA-Z]{2,}")) -> server.error(400, mapOf("email_address" to listOf("Enter a valid email address.")))
                emails.any { (other, known) -> other != user && known.equals(email, ignoreCase = true) } ->
                    server.error(400, mapOf("email_address" to listOf("A user with this email address already exists.")))
                else -> sendCode(user, "email:", email)
            }
        }
        "POST v1/ecommerce/users/update-phone-number/" -> server.withUser(call.request) { user ->
            val phone = call.json.get("phone_number")?.asString?.trim().orEmpty()
            when {
                !phone.matches(Regex("\\+[0-9]{8,15}")) -> server.error(400, mapOf("phone_number" to listOf("Enter a valid phone number.")))
                phone != phoneOf(user) && (phone in phones.values || server.knows(phone)) ->
                    server.error(400, mapOf("phone_number" to listOf("A user with this phone number already exists.")))
                else -> sendCode(user, "phone:", phone)
            }
        }
        "POST v1/ecommerce/users/update-email-address/complete/" -> server.withUser(call.request) { user -> complete(user, "email:", call) }
        "POST v1/ecommerce/users/update-phone-number/complete/" -> server.withUser(call.request) { user -> complete(user, "phone:", call) }
        "GET v1.1/ecommerce/users/deletion-reasons/" -> server.withUser(call.request) { server.ok(DELETION_REASONS) }
        "GET v1/ecommerce/users/account-deletion-checklist/" -> server.withUser(call.request) {
            // This branch holds no orders, payouts or refunds of the shop: none is left open.
            server.ok(mapOf("total_unfulfilled_orders" to 0, "total_incomplete_refunds" to 0, "total_incomplete_payouts" to 0, "can_delete_account" to true))
        }
        "POST v1/ecommerce/users/delete-account/" -> server.withUser(call.request) { user ->
            val reason = call.json.get("reason")?.takeIf { !it.isJsonNull }?.asString.orEmpty()
            if (DELETION_REASONS.none { it[0] == reason }) server.error(400, mapOf("reason" to listOf("\"$reason\" is not a valid choice.")))
            else {
                deleted[user] = reason to call.json.get("feedback")?.takeIf { !it.isJsonNull }?.asString
                server.deleteUser(user)
                MockResponse().setResponseCode(204)
            }
        }
        "GET v1/ecommerce/settings/notifications/" -> server.withUser(call.request) { user -> server.ok(notificationsOf(user)) }
        "PUT v1/ecommerce/settings/notifications/" -> server.withUser(call.request) { user ->
            val settings = notificationsOf(user)
            val unknown = call.json.keySet() - settings.keys
            val wanted = call.json.entrySet().filter { (_, value) -> value.asBoolean }.map { it.key }
            if (unknown.isNotEmpty()) server.error(400, unknown.associateWith { listOf("Unknown setting.") })
            // Messages go to an address the user has: e-mail needs one, SMS a phone number.
            else if ("email" in wanted && emails[user] == null) server.error(400, mapOf("email" to listOf("Add an e-mail address to your account first.")))
            else if ("sms" in wanted && phoneOf(user) == null) server.error(400, mapOf("sms" to listOf("Add a phone number to your account first.")))
            else { call.json.entrySet().forEach { (key, value) -> settings[key] = value.asBoolean }; server.ok(settings) }
        }
        else -> null
    }

    private fun phoneOf(user: String): String? = phones[user] ?: user.takeIf { ':' !in it }

    private fun userOf(user: String) = mapOf(
        "email_address" to emails[user], "phone_number" to phoneOf(user),
        "provider" to when { user.startsWith("google:") -> "google"; user.startsWith("facebook:") -> "facebook"; else -> "phone" },
    )

    private fun sendCode(user: String, kind: String, to: String): MockResponse {
        pending[user] = kind + to
        server.sentCodes[to] = (1..8).map { (0..9).random() }.joinToString("") // the app checks eight digits
        return server.ok(mapOf("message" to "The code was sent to $to."))
    }

    /** Takes the new address or number once the code sent to it is given back. */
    private fun complete(user: String, kind: String, call: Call): MockResponse {
        val to = pending[user]?.takeIf { it.startsWith(kind) }?.removePrefix(kind)
            ?: return server.error(400, mapOf("code" to listOf("No change is waiting for a code.")))
        if (call.json.get("code")?.asString != server.sentCodes[to]) return server.error(400, mapOf("code" to listOf("The code is wrong or has expired.")))
        pending.remove(user)
        server.sentCodes.remove(to)
        if (kind == "email:") { emails[user] = to; server.merchantOf(user)["email"] = to } else phones[user] = to
        return server.ok(userOf(user))
    }

    private fun notificationsOf(user: String) = notifications.getOrPut(user) {
        mutableMapOf("sms" to true, "email" to false, "newsletter" to false, "new_order_alarm" to false)
    }

    private companion object {
        /** Each reason with the hint of the feedback it asks for (blank: none). */
        val DELETION_REASONS = listOf(
            listOf("I no longer sell online", ""),
            listOf("The app is missing a feature I need", "Which feature do you need?"),
            listOf("Other", "Tell us more"),
        )
    }
}
