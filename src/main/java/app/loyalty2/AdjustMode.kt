package app.loyalty2

/** How the loyalty dialog applies the entered points: added to the balance, or set as the balance. */
enum class AdjustMode { ADD, SET }
