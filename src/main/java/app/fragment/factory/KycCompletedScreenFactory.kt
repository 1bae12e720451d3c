package app.fragment.factory

import androidx.fragment.app.b0_2
import app.kyc.KycCompletedFragment
import http.HttpClient
import matching.Matcher2
import navigation.Factory
import suppliers.KeyedSupplier

class KycCompletedScreenFactory : Factory, Matcher2.CodeMatcher, KeyedSupplier {
    override fun create(obj: Any): Any {
        var obj = obj
        obj = obj as b0_2
        return KycCompletedFragment()
    }

    override fun get(): Any {
        // Each call returns a new HttpClient.
        return HttpClient()
    }

    override fun matches(value0: Int, value1: Int, value2: Int, value3: Int, value4: Int): Boolean {
        // Matches nothing: always false, whatever the five values are.
        return false
    }
}
