/*
 * Sets the curl-log flag to an explicit value. It updates the Compose state first, so readers of
 * that state see the change, then saves the value to DebugPreferences.
 */
package com.ixlebex.android.features.flagoverride

import androidx.compose.runtime.MutableState
import com.ixlebex.android.core.debug.DebugPreferences

class SetCurlLogsAction(
    private val showCurlLogs: MutableState<Boolean>,
    private val debugPreferences: DebugPreferences
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        showCurlLogs.value = value
        debugPreferences.setShowCurlLogs(value)
    }
}
