package deliverycompleted

import app.base.AppViewModel

/**
 * The delivery completed screen shows an animation only; its end (or a failed load) clears the
 * flow's data through [clearData].
 */
class DeliveryCompletedViewModel : AppViewModel()
