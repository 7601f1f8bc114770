/*
 * Pairs a project and user with a removed flag; TABLE names its store.
 */
package com.ixlebex.android.core.entities

data class RestrictedUserEntity(
        val projectUid: String,
        val userId: String,
        val removed: Boolean
) {
    companion object {
        const val TABLE = "restricted_users"
    }
}
