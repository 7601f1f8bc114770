/*
 * Holds one permission set for issues. Actions and attributes are kept as enums, statuses and
 * levels stay as raw strings, and three of the flags or numbers may be null.
 */
package com.ixlebex.pgfoundation.feature.issues.models.permissions

import com.ixlebex.pgfoundation.OxygenUid

data class GGIssuePermissionModel(
    val id: OxygenUid,
    val canManageTemplates: Boolean?,
    val isProjectAdmin: Boolean?,

    val permittedActions: List<GGIssueAction>,
    val permittedAttributes: List<GGIssueAttribute>,

    val permittedStatuses: List<String>,

    val permissionLevelNumber: Long?,
    val permissionLevels: List<String>
)
