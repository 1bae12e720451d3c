// Stand-in for the source-formatting helper of the WordPress Aztec library (org.wordpress:aztec),
// which no registry serves. With no HTML editing in the AztecText stand-in there is no editor
// formatting to remove: the HTML comes back as it is.
package org.wordpress.aztec.source

object Format {
    fun removeSourceEditorFormatting(html: String, isCalypsoFormat: Boolean = false): String = html
}
