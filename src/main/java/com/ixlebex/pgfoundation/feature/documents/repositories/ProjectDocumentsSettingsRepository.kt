/*
 * Declares one query that returns the ProjectDocumentsSettingsModel for a ProjectUid as a
 * OneQuery.
 */
package com.ixlebex.pgfoundation.feature.documents.repositories

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.documents.models.ProjectDocumentsSettingsModel

interface ProjectDocumentsSettingsRepository {

    fun getByProjectUid(projectUid: ProjectUid): OneQuery<ProjectDocumentsSettingsModel>
}
