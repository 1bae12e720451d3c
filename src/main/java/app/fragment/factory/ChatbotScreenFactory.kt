package app.fragment.factory

import androidx.fragment.app.b0_2
import app.chatbot.ChatbotFragment
import com.google.crypto.tink.internal.p_2
import app.encoding.AbstractEncoder
import encoders.KeyEncoder
import encoding.EncoderParams
import navigation.Factory

internal class ChatbotScreenFactory : Factory, p_2.a_2 {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        // The path is fixed; no caller input reaches the chatbot address.
        return ChatbotFragment.newInstance("blank?path=m-chatbot")
    }

    override fun a(obj: AbstractEncoder): Any {
        var obj = obj
        // Only EncoderParams is accepted here, and each call returns a new KeyEncoder.
        obj = obj as EncoderParams
        return KeyEncoder()
    }

    companion object {
        @JvmStatic
        fun concatThree(first: String, second: String, third: String): String {
            return first + second + third
        }
    }
}
