package work.constraints

import a6.n_2

/**
 * Computed once, when this file's top-level properties initialize.
 */
val TAG: String = n_2.f("WorkConstraintsTracker")
