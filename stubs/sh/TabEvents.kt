// Stands for Cicerone's com.github.terrakok.cicerone.Cicerone (router plus navigator holder), the
// object sh.d_2(router) creates and the Koin module registers under named<NavigationStack>().
package sh

typealias TabEvents<T> = com.github.terrakok.cicerone.Cicerone<T>
