package com.ixlebex.android.io.preferences

import io.reactivex.Observable

/**
 * One project's sync token, stored in shared preferences under projectTokenKey.
 */
interface TokenPreferencesHelper {
    val projectUid: String

    val token: Preferences.TOKEN

    /**
     * The base key, shared by all projects.
     */
    val tokenKey: String

    /**
     * The per-project key, e.g. "<token key>[<project uid>]".
     */
    val projectTokenKey: String
        get() = "$tokenKey[$projectUid]"

    val currentSyncToken: String?

    /**
     * Emits the stored token, and again on each change; "" while none is stored.
     */
    val syncToken: Observable<String>

    fun updateSyncToken(token: String)

    fun reset()
}
