/*
 * Declares read access to ProjectVersionModel records. One version is looked up by ProjectUid, and
 * all versions can be fetched together, wrapped in OneQuery and ListQuery.
 */
package com.ixlebex.pgfoundation.feature.misc.repositories

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.models.projectVersion.ProjectVersionModel

interface ProjectVersionRepository {
    fun versionForUid(projectUid: ProjectUid): OneQuery<ProjectVersionModel>
    fun allVersions(): ListQuery<ProjectVersionModel>
}
