/*
 * Immutable value keyed by project uid, holding a collections-enabled flag and a collections count
 * for that project.
 */
package com.ixlebex.pgfoundation.feature.sheets.models

import com.ixlebex.pgfoundation.ProjectUid

data class ProjectSheetsSettingsModel(
    val projectUid: ProjectUid,
    val collectionsEnabled: Boolean,
    val collectionsCount: Int
)
