/*
 * Converts a stored permission model back into the feature permission model, copying every value
 * except the action and attribute entries.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.issues.models.permissions.GGIssuePermissionModel
import com.ixlebex.pgfoundation.feature.issues.project.GGIssuePermission
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.encodeToString

fun GGIssuePermissionModel.toGGIssuePermission(): GGIssuePermission {
    // Each permitted action and attribute is encoded to a JSON string with PG_JSON. Permitted
    // statuses are passed through unchanged.
    return GGIssuePermission(
            id,
            canManageTemplates,
            isProjectAdmin,
            permittedActions.map { PG_JSON.encodeToString(it)},
            permittedAttributes.map { PG_JSON.encodeToString(it) },
            permittedStatuses,
            permissionLevelNumber,
            permissionLevels
    )
}
