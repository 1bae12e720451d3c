// Stands for AndroidX core's NotificationManagerCompat under its shrunk name g3.AppContext (built
// from a Context and used for the app's notification channels, in App and HomeViewModel).
package g3

import androidx.core.app.NotificationManagerCompat

typealias AppContext = NotificationManagerCompat
