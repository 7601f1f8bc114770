/*
 * Holds one issue permission record keyed by an OxygenUid, with nullable flags, a nullable level
 * number and four string lists; the nested Adapter gathers the SQLDelight column adapters for its
 * converted fields.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.OxygenUid

data class GGIssuePermission(
    val id: OxygenUid,
    val canManageTemplates: Boolean?,
    val isProjectAdmin: Boolean?,
    val permittedActions: List<String>,
    val permittedAttributes: List<String>,
    val permittedStatuses: List<String>,
    val permissionLevelNumber: Long?,
    val permissionLevels: List<String>,
) {
    /**
     * Each list adapter turns its List<String> into one String column value and back; the Boolean
     * and Long fields have no adapter here.
     */
    class Adapter(
        val idAdapter: ColumnAdapter<OxygenUid, String>,
        val permittedActionsAdapter: ColumnAdapter<List<String>, String>,
        val permittedAttributesAdapter: ColumnAdapter<List<String>, String>,
        val permittedStatusesAdapter: ColumnAdapter<List<String>, String>,
        val permissionLevelsAdapter: ColumnAdapter<List<String>, String>,
    )
}
