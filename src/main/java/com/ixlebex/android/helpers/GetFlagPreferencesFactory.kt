/*
 * Reads the user-level flag set and per-project flag sets from one map taken from the user
 * preferences.
 */
package com.ixlebex.android.helpers

import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.migrations.GetFlagPreferences

/**
 * Used to get flags that are associated with a user id.
 */
private const val PREF_KEY_USER_FLAGS = "user_flags"

class GetFlagPreferencesFactory(val preferences: Preferences) : GetFlagPreferences {
    /**
     * Read once at construction; both flag getters look up this same map.
     */
    override val allFlags: Map<String, *> = preferences.userPreferences.all

    override val userFlags: Set<String>
        get() = allFlags.get(PREF_KEY_USER_FLAGS) as Set<String>? ?: emptySet()

    /**
     * Project flags sit under "projectFlags:<uid>", e.g. "projectFlags:abc"; a missing key yields
     * an empty set, and the cast expects the stored value to be a set of strings.
     */
    override fun getProjectFlags(projectUid: String): Set<String> =
        allFlags[projectFlagsDeviceKey(projectUid)] as Set<String>? ?: emptySet()

    private fun projectFlagsDeviceKey(projectUid : String) = "projectFlags:$projectUid"
}
