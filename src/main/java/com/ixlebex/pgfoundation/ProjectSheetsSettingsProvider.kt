/*
 * Returns the project's sheets settings from the global repository, or null when the project's
 * ACC_SHEETS_COLLECTION flag is off, so callers must handle a null result.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.sheets.models.ProjectSheetsSettingsModel
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl

internal class ProjectSheetsSettingsProvider(private val projectContext: ProjectContext,
                                             private val globalObjectRepository: GlobalObjectRepositoryImpl)
                                             : Function0<ProjectSheetsSettingsModel?> {
    override fun invoke(): ProjectSheetsSettingsModel? {
        // Sheets settings are only available when the project has the ACC sheets collection flag
        if (projectContext.objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.ACC_SHEETS_COLLECTION)) {
            // maybe() can itself return null here, so a null result does not by itself mean the
            // flag is off.
            return globalObjectRepository.internalProjectSheetsSettingsRepository.getByProjectUid(projectContext.projectUid).maybe()
        }
        return null
    }

}
