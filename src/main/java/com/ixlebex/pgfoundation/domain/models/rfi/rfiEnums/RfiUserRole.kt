/*
 * Enumerates project user roles; value() returns the constant whose userRole equals the given
 * string exactly, or null when none does.
 */
package com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RfiUserRole(val userRole: String) {
    @SerialName("project_admin")
    PROJECT_ADMIN("project_admin"),
    @SerialName("project_user")
    PROJECT_USER("project_user");

    companion object {
        fun value(value: String): RfiUserRole? {
            return entries.firstOrNull { it.userRole == value }
        }
    }
}
