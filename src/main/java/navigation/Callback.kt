package navigation

import com.github.terrakok.cicerone.androidx.Creator

/** A screen factory typed as Cicerone's Creator: create(fragmentFactory) returns the fragment. */
typealias Callback<A, R> = Creator<A, R>
