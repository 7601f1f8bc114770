/*
 * Holds one team user's profile, contact, permission, group and role details as an immutable
 * value.
 */
package com.ixlebex.android.domain.model

import com.ixlebex.android.domain.projects.ProjectMode

/**
 * Nothing here derives hasPhone, hasGroups or rolesCount from phone, groupNames or roles, so each
 * is set separately; projectMode defaults to IXLEBEX.
 */
data class TeamUserDetailsModel (
        val userId: String,
        val displayName: String?,
        val firstName: String?,
        val lastName: String?,
        val title: String?,
        val email: String,
        val hasPhone: Boolean = false,
        val phone: String?,
        val company: String?,
        val permissionLevel: String,
        val groupLabel: String,
        val hasGroups: Boolean = false,
        val groupNames: List<String> = emptyList(),
        val isInvited: Boolean,
        val photoUrl: String?,
        val projectMode: ProjectMode = ProjectMode.IXLEBEX,
        val isProjectAdmin: Boolean? = null,
        val isCurrentUser: Boolean = false,
        val roles: String,
        val rolesCount: Int = 0
)
