// Stands for Cicerone's com.github.terrakok.cicerone.ResultListener under its shrunk name.
package sh

typealias k_2 = com.github.terrakok.cicerone.ResultListener
