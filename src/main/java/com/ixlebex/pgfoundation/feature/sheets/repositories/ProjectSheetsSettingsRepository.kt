/*
 * Declares a per-project settings lookup whose query model type is nullable, so a project may have
 * no settings.
 */
package com.ixlebex.pgfoundation.feature.sheets.repositories

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.sheets.models.ProjectSheetsSettingsModel

interface ProjectSheetsSettingsRepository {
    fun getByProjectUid(projectUid: ProjectUid): OneQuery<ProjectSheetsSettingsModel?>
}
