// Stands for Cicerone's com.github.terrakok.cicerone.Router under its shrunk name.
package sh

typealias m_2 = com.github.terrakok.cicerone.Router
