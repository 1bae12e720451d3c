package app.fragment.factory

import androidx.core.os.bundleOf
import androidx.fragment.app.b0_2
import app.domain.DomainSummaryFragment
import navigation.Factory

/** Builds the domain summary screen for [domain] (the screen requires it). */
class DomainSummaryFactory(private val domain: String?) : Factory {
    override fun create(obj: Any): Any {
        obj as b0_2
        return DomainSummaryFragment().apply { arguments = bundleOf("domain_arg" to domain) }
    }
}
