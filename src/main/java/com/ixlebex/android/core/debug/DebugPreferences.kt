/*
 * Keeps one debug flag, whether curl logs are shown, in a private SharedPreferences file opened
 * from the app context.
 */
package com.ixlebex.android.core.debug

import android.content.Context
import android.content.SharedPreferences

import com.ixlebex.android.domain.di.AppContext

import javax.inject.Inject

class DebugPreferences @Inject constructor(@AppContext private val context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("DebugPreferences", Context.MODE_PRIVATE)

    fun setShowCurlLogs(showCurlLogs: Boolean) {
        // apply writes to disk asynchronously, but reads in this process see the new value at
        // once.
        prefs.edit().putBoolean(SHOW_CURL_LOGS, showCurlLogs).apply()
    }

    /**
     * Reads false until setShowCurlLogs has stored a value.
     */
    fun getShowCurlLogs() = prefs.getBoolean(SHOW_CURL_LOGS, false)

    companion object {
        const val SHOW_CURL_LOGS = "showCurlLogs"
    }
}
