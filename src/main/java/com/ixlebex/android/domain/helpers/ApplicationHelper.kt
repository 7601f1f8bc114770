/*
 * Reports whether the app is in the foreground by asking the ActivityManager about running
 * processes.
 */
package com.ixlebex.android.domain.helpers

import android.app.ActivityManager
import android.content.Context
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.ApplicationScope
import javax.inject.Inject

@ApplicationScope
class ApplicationHelper @Inject constructor(@AppContext private val context: Context) {
    fun isApplicationInForeground(): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return false
        val runningAppProcesses = activityManager.runningAppProcesses
        val firstAppProcess = runningAppProcesses?.getOrNull(0)
        // Only the first listed process is checked, and a missing service or an empty process list
        // gives false; lower importance values mean higher priority, so the <= test passes for
        // foreground.
        return ((firstAppProcess != null)
                && (firstAppProcess.importance
                <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND))
    }
}
