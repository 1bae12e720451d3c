package app.ui.picker

import java.io.File

/** Copies one file's bytes over another. */
object FileCopier {
    fun copy(source: File, target: File) {
        source.copyTo(target, overwrite = true)
    }
}
