/*
 * Turns an HTML string into a new HTML string. `format` reads the input through a `StringReader`
 * with the `b` call on the `o_2` instance, calls `f()`, and takes its `c` as the document. It then
 * stores a fresh `a_2` with `e` set to false in the document's `B` field. Next it hands the
 * document to `unwrapEmptyElements` and returns the document's `D()` result.
 */
package app.text

import java.io.StringReader
import su.j_2
import tu.n_2
import tu.o_2

object HtmlFormatter {

    @JvmStatic
    fun format(html: String): String {
        val parser: n_2 = o_2()
        val settings = tu.g_2.d
        val errors = tu.f_2(0)
        parser.b(StringReader(html), "", errors, settings)
        parser.f()
        val doc: su.g_2 = parser.c

        val outputSettings = su.g_2.a_2()
        outputSettings.e = false
        doc.B = outputSettings
        unwrapEmptyElements(doc)
        return doc.D()
    }

    @JvmStatic
    fun unwrapEmptyElements(doc: su.g_2) {
        // flatten nested <b> elements
        var selector = "b > b"
        // Both passes run the same "b > b" selector through the same steps and gather matches into
        // `elements` before anything is changed.
        bq.a_2.b(selector)
        var evaluator = uu.f_2.h(selector)
        bq.a_2.d(evaluator)
        var elements = uu.c_2()
        fr.e_2.b(uu.a_2(doc, elements, evaluator), doc)

        // Matches are first copied into a separate list, so the `t()` calls never run inside the
        // loop over `elements`.
        val emptyTagsWithNoChildren = arrayListOf<j_2>()
        for (element in elements) {
            if (!element.C()) {
                emptyTagsWithNoChildren.add(element)
            }
        }

        for (element in emptyTagsWithNoChildren) {
            element.t()
        }

        // The selector is run again so this pass sees the tree as it stands after the first pass's
        // `t()` calls, not the stale first result.
        selector = "b > b"
        bq.a_2.b(selector)
        evaluator = uu.f_2.h(selector)
        bq.a_2.d(evaluator)
        elements = uu.c_2()
        fr.e_2.b(uu.a_2(doc, elements, evaluator), doc)

        val emptyTagsWithChildren = arrayListOf<j_2>()
        for (element in elements) {
            if (element.C())
                emptyTagsWithChildren.add(element)
        }

        for (element in emptyTagsWithChildren) {
            bq.a_2.d(element.a)
            val nodes = element.k()

            if (nodes.size > 0) {
                val first = nodes[0]
            }

            // Hands `element.b` and every node from `element.k()` to `element.a.b`, then calls
            // `t()` on the element itself.
            element.a.b(element.b, *element.k().toTypedArray<su.n_2>())
            element.t()
        }
    }
}
