// Stand-in for the value-supplier interface of Google Play services measurement's phenotype flags,
// a shrunk internal class of play-services-measurement that R8 merged into the app's interop
// objects. No registry serves it under a name the app can call; this carries only the member the
// app's objects override.
package interop

interface FlagSupplier {
    fun supply(): Any
}
