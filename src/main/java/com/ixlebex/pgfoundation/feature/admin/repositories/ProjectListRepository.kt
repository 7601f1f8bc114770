package com.ixlebex.pgfoundation.feature.admin.repositories

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.admin.models.project.PgfProjectModel
import com.ixlebex.pgfoundation.feature.admin.models.project.ProjectListModel
import com.ixlebex.pgfoundation.feature.admin.models.project.ProjectWithInfoModel

interface ProjectListRepository {

    /**
     * Returns a Boolean directly, unlike the lookups, which all return queries.
     */
    fun deleteByUid(projectUid: ProjectUid): Boolean

    fun projectList(): ListQuery<ProjectListModel>

    fun projectListWithInfo(): ListQuery<ProjectWithInfoModel>

    fun projectListWithVersion(): ListQuery<PgfProjectModel>

    /**
     * Every caller reads this with single(), which throws for an unknown UID; use maybe() to get
     * null instead.
     */
    fun getByUid(projectUid: ProjectUid): OneQuery<ProjectListModel>

    /**
     * This lookup and getByUidWithInfo have nullable results, so callers must handle null for an
     * unknown UID.
     */
    fun getByUidWithVersion(projectUid: ProjectUid): OneQuery<PgfProjectModel>

    fun getByUidWithInfo(projectUid: ProjectUid): OneQuery<ProjectWithInfoModel?>
}
