/*
 * Stores a per-project integer sync sequence in SharedPreferences and exposes it as an Rx stream,
 * as a direct read and as a string token for GetSyncState. Writes use apply, so they persist
 * asynchronously.
 */
package com.ixlebex.android.helpers

import android.content.SharedPreferences
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.io.preferences.SharedPreferenceData
import com.ixlebex.pgfoundation.migrations.GetSyncState
import io.reactivex.Observable

class SyncSequencePreferences(
    override val projectUid: String,
    private val prefs: SharedPreferences,
    token: Preferences.SEQUENCE
) : GetSyncState {

    private val prefWatcher by lazy { SharedPreferenceData(prefs) }

    // Per-project key, e.g. "<token key>[<project uid>]"
    private val projectTokenKey: String = "${token.key}[$projectUid]"

    /**
     * reset stores 0, which is also the default here and in currentSyncSequence, so a reset
     * project reads the same as one never synced.
     */
    val syncSequence: Observable<Int> = prefWatcher.integer(projectTokenKey, 0)

    override val tokenKey: String = token.key

    fun updateSyncSequence(seq: Int) {
        prefs.edit().putInt(projectTokenKey, seq).apply()
    }

    fun reset() {
        prefs.edit().putInt(projectTokenKey, 0).apply()
    }

    val currentSyncSequence: Int
        get() = prefs.getInt(projectTokenKey, 0)

    override val currentSyncToken: String
        get() = currentSyncSequence.toString()
}
