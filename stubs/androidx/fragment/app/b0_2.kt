// Stands for AndroidX's androidx.fragment.app.FragmentFactory under its shrunk name b0_2 (the
// argument Cicerone's FragmentScreen passes to a screen's Creator).
package androidx.fragment.app

typealias b0_2 = FragmentFactory
