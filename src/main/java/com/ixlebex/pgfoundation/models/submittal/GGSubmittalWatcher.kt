/*
 * Holds a serializable submittal watcher and maps its raw userType code to an enum.
 */
package com.ixlebex.pgfoundation.models.submittal

import kotlinx.serialization.Serializable

@Serializable
data class GGSubmittalWatcher(val id: String, val userType: String)
{
    enum class UserType {
        USER,
        COMPANY,
        ROLE,
        UNKNOWN
    }

    /**
     * Recomputed on each read and has no backing field; any code other than "1", "2" or "3", such
     * as "4", gives UNKNOWN.
     */
    val processedUserType: UserType
        get() = when (userType) {
            "1" -> UserType.USER
            "2" -> UserType.COMPANY
            "3" -> UserType.ROLE
            else -> UserType.UNKNOWN
        }

}
