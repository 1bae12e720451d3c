package app.fragment.factory

import androidx.fragment.app.b0_2
import codecs.CodecInfo
import codecs.CodecRegistry
import navigation.Factory
import payment.kyc2.KycTypeFragment

internal class CodecScreenFactory : Factory, CodecRegistry.CodecSelector {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return KycTypeFragment()
    }

    override fun score(codecInfo: Any): Int {
        var codecInfo = codecInfo
        codecInfo = codecInfo as CodecInfo
        // Names starting with OMX.google score 1, all others 0; a null name throws.
        return if (codecInfo.name!!.startsWith("OMX.google")) 1 else 0
    }
}
