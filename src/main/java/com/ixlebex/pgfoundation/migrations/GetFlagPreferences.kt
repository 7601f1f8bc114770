/*
 * Exposes flag data: every flag by name, the user's flags and a project's flags.
 */
package com.ixlebex.pgfoundation.migrations

interface GetFlagPreferences {
    val allFlags: Map<String, *>
    val userFlags: Set<String>
    fun getProjectFlags(projectUid: String): Set<String>
}
