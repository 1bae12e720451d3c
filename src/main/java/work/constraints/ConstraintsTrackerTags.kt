/*
 * Defines the log tag for constraint-tracking messages, prefixed by WorkManager's Logger.
 */
package work.constraints

import androidx.work.Logger

val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
