package app.kyc

import app.base.AppViewModel

/**
 * The KYC-completed screen's view model: no state of its own; clearData (leave the screen) is all
 * the screen calls.
 */
class KycViewModel : AppViewModel()
