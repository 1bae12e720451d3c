// Stands for Cicerone's com.github.terrakok.cicerone.androidx.FragmentScreen under its shrunk name.
package th

typealias e_2 = com.github.terrakok.cicerone.androidx.FragmentScreen
