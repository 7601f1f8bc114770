package com.ixlebex.android.issues.utils

import android.content.SharedPreferences
import com.ixlebex.android.io.preferences.Preferences

/**
 * Accesses and stores string values, based on a given project.
 *
 * Keeps track of the current token, for a given project.
 */
class IssuesStringPreferences(projectUid: String,
                              private val prefs: SharedPreferences,
                              token: Preferences.TOKEN
) {
    /**
     * The key is scoped per project as token key + "[" + projectUid + "]", so projects never share
     * a token.
     */
    private val projectTokenKey = token.key + "[" + projectUid + "]"

    fun reset() {
        prefs.edit().putString(projectTokenKey, "").apply()
    }

    /**
     * The null fallback keeps the return non-null.
     */
    fun getCurrentStringToken(): String = prefs.getString(projectTokenKey, "") ?: ""

    fun updateStringToken(value: String) {
        // apply() persists asynchronously; reads in this process see the value at once.
        prefs.edit().putString(projectTokenKey, value).apply()
    }
}
