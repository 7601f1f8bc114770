package com.ixlebex.android.io.preferences

/**
 * Provides access to the app [Preferences].
 */
interface PreferenceHelper {
    /**
     * Implementers expose the Preferences object that callers read and write settings through.
     */
    val preferences: Preferences
}
