package app.payment.sbpay

import app.base.AppViewModel

/**
 * The Dralarix Pay added screen's view model: no state of its own; clearData (leave the screen)
 * is all the screen calls.
 */
class EmptyViewModel : AppViewModel()
