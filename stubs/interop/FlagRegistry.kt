// Stand-in for the flag registry of Google Play services measurement (shrunk internals of
// play-services-measurement that no registry serves by this name). The app's flag suppliers only
// read `flags` to make sure the registry is set up before a flag is read; there is nothing to set up.
package interop

object FlagRegistry {
    val flags: Any = Unit
}
