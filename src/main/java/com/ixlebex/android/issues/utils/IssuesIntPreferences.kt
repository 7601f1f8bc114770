package com.ixlebex.android.issues.utils

import android.content.SharedPreferences
import com.ixlebex.android.io.preferences.Preferences

/**
 * Accesses and stores integer values, based on a given project.
 *
 * Keeps track of the current int-sequence for a given project.
 */
class IssuesIntPreferences(projectUid: String,
                           private val prefs: SharedPreferences,
                           sequence: Preferences.SEQUENCE) {

    /**
     * The key is scoped per project, e.g. sequence key "seq" and project "p1" give "seq[p1]", so
     * each project keeps its own counter.
     */
    private val projectSequenceKey = sequence.key + "[" + projectUid + "]"

    fun reset() {
        // Writes the same 0 that reads fall back to, so a reset project reads like one never
        // stored.
        prefs.edit().putInt(projectSequenceKey, 0).apply()
    }

    fun getCurrentIntSequence() = prefs.getInt(projectSequenceKey, 0)

    fun updateIntSequence(value: Int) {
        // apply() writes to disk in the background; later reads in this process already see the
        // new value.
        prefs.edit().putInt(projectSequenceKey, value).apply()
    }

}
