/*
 * Holds a user's uid, a nullable role list, admin and maintenance-mode flags, and wfType.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

data class SelectUsersMe(
    val uid: String,
    val roles: List<String>?,
    val isAdmin: Boolean,
    val isInMaintenanceMode: Boolean,
    val wfType: String
)
