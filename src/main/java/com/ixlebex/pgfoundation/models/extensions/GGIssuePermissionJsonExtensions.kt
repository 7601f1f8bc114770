/*
 * Turns a permission response into the feature permission model. It takes the permitted lists for
 * new issues, defaulting each to empty, and works out a numeric permission level when none is
 * supplied.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.issues.project.GGIssuePermission
import com.ixlebex.pgfoundation.wire_internal.models.issues.permissions.GGIssuePermissionJson

fun GGIssuePermissionJson.toGGIssuePermission() = GGIssuePermission(
        id,
        canManageTemplates,
        isProjectAdmin,
        issues?.new?.permittedActions ?: listOf(),
        issues?.new?.permittedAttributes ?: listOf(),
        issues?.new?.permittedStatuses ?: listOf(),
        permissionLevelNumber?.toLong()
                ?: if (isProjectAdmin == true) 4L else {
                    // This branch is reached only when no level number is given and isProjectAdmin
                    // is not true, including when it is null. For example, levels ["read",
                    // "create"] lack "write", so the result is 2.
                    when {
                        permissionLevels.containsAll(listOf("create", "read", "write")) -> 3L
                        permissionLevels.containsAll(listOf("create", "read")) -> 2L
                        permissionLevels.contains("create") -> 1L
                        else -> 0L
                    }
                },
        permissionLevels
)
