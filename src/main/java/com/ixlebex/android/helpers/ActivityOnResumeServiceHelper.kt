/*
 * Permits starting a background service always before Android P; from P onward, only while the
 * application is foregrounded.
 */
package com.ixlebex.android.helpers

import android.content.Context
import android.os.Build
import com.ixlebex.android.domain.helpers.ApplicationHelper

object ActivityOnResumeServiceHelper {
    @JvmStatic
    fun canStartBackgroundService(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return true
        return ApplicationHelper(context).isApplicationInForeground()
    }
}
