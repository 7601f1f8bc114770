/*
 * Flips the curl-log flag, then saves showCurlLogs after the flip, so a false value becomes true
 * and true is the value saved.
 */
package com.ixlebex.android.features.flagoverride

import androidx.compose.runtime.MutableState
import com.ixlebex.android.core.debug.DebugPreferences

class ToggleCurlLogsAction(
    private val showCurlLogs: MutableState<Boolean>,
    private val debugPreferences: DebugPreferences
) : () -> Unit {
    override fun invoke() {
        showCurlLogs.value = !showCurlLogs.value
        debugPreferences.setShowCurlLogs(showCurlLogs.value)
    }
}
