/*
 * Stores a per-project string sync token in SharedPreferences and exposes it as a direct read, as
 * an Rx stream and through GetSyncState.
 */
package com.ixlebex.android.helpers

import android.content.SharedPreferences
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.io.preferences.SharedPreferenceData
import com.ixlebex.android.io.preferences.TokenPreferencesHelper
import com.ixlebex.pgfoundation.migrations.GetSyncState
import io.reactivex.Observable

class SyncTokenPreferences(
    override val projectUid: String,
    private val prefs: SharedPreferences,
    override val token: Preferences.TOKEN
) : TokenPreferencesHelper, GetSyncState {

    override val tokenKey: String = token.key

    private val prefWatcher by lazy { SharedPreferenceData(prefs) }

    override fun updateSyncToken(token: String) {
        prefs.edit().putString(projectTokenKey, token).apply()
    }

    override fun reset() {
        // putString with null removes the key, so currentSyncToken then returns null, while the
        // stream falls back to an empty string.
        prefs.edit().putString(projectTokenKey, null).apply()
    }

    override val currentSyncToken: String?
        get() = prefs.getString(projectTokenKey, null)

    override val syncToken: Observable<String> = prefWatcher.string(projectTokenKey, "")
}
