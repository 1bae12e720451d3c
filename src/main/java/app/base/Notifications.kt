package app.base

import g3.AppContext

/** Whether the user lets the app post notifications (the settings screen offers to turn them on while not). */
fun areNotificationsEnabled(appContext: AppContext): Boolean = appContext.areNotificationsEnabled()
