/*
 * Navigation factory for the chatbot screen, which it creates through ChatbotFragment.newInstance
 * with a fixed path string.
 */
package app.fragment.factory

import androidx.fragment.app.b0_2
import app.chatbot.ChatbotFragment
import navigation.Factory

internal class ChatbotScreenFactory : Factory {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return ChatbotFragment.newInstance("blank?path=m-chatbot")
    }

    companion object {
        @JvmStatic
        fun concatThree(first: String, second: String, third: String): String {
            // Plain concatenation in order; for example, ("a", "b", "c") gives "abc".
            return first + second + third
        }
    }
}
