/*
 * Stores project version rows and exposes them as queries that yield ProjectVersionModel, all
 * backed by one ProjectVersionQueries object. Writes go through upsert, one at a time or in a
 * transaction for batches from the server. Reads wrap generated queries in ListQuery or OneQuery,
 * using a shared mapper.
 */
package com.ixlebex.pgfoundation.misc_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.misc.repositories.ProjectVersionRepository
import com.ixlebex.pgfoundation.models.projectVersion.ProjectVersionModel
import com.ixlebex.pgfoundation.repositories.BaseRepository
import com.ixlebex.pgfoundation.sqldelight.global.ProjectVersion
import com.ixlebex.pgfoundation.sqldelight.global.ProjectVersionQueries

class ProjectVersionRepositoryImpl(
    private val projectVersionQueries: ProjectVersionQueries
) : BaseRepository<ProjectVersion>(), ProjectVersionRepository {

    /**
     * The queries object also serves as the transacter, so batches run on the same database as
     * single upserts.
     */
    override val transacter: Transacter
        get() = projectVersionQueries

    override fun upsert(item: ProjectVersion) =
        projectVersionQueries.upsert(item)

    override fun saveFromServer(items: Iterable<ProjectVersion>) =
        transacter.transaction {
            // All upserts run inside one transaction, so a failure partway through leaves none of
            // the batch saved, and an empty iterable writes nothing.
            items.forEach { projectVersionQueries.upsert(it) }
        }

    override fun allVersions(): ListQuery<ProjectVersionModel> =
        ListQuery(
            projectVersionQueries.selectAll(
                mapper = ::projectVersionModelMapper
            )
        )

    override fun versionForUid(projectUid: ProjectUid): OneQuery<ProjectVersionModel> =
        OneQuery(
            projectVersionQueries.forUid(
                projectUid = projectUid,
                mapper = ::projectVersionModelMapper
            )
        )

    /**
     * Both reads use this mapper to turn each selected row's uid and user version into the model.
     */
    private fun projectVersionModelMapper(uid: ProjectUid, userVersion: Long): ProjectVersionModel =
        ProjectVersionModel(uid, userVersion)
}
