/*
 * Exposes the global Project table. Writes go through upsert, a whole-table replace or a delete by
 * uid. Reads wrap SQLDelight queries in ListQuery or OneQuery and map each row into one of three
 * models. The list model carries hasBuild, the info model lastSync, and the version model
 * userVersion plus lastSync; the other columns are shared. The queries object is also the
 * transacter, so the transactions below group calls to these same queries.
 */
package com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.asQuerySource
import com.ixlebex.pgfoundation.feature.admin.models.project.PgfProjectModel
import com.ixlebex.pgfoundation.feature.admin.models.project.ProjectListModel
import com.ixlebex.pgfoundation.feature.admin.models.project.ProjectWithInfoModel
import com.ixlebex.pgfoundation.feature.admin.repositories.ProjectListRepository
import com.ixlebex.pgfoundation.repositories.BaseRepository
import com.ixlebex.pgfoundation.sqldelight.global.Project
import com.ixlebex.pgfoundation.sqldelight.global.ProjectQueries

/**
 * The projects the account can open, kept in the global database and replaced as a whole by each
 * project-entitlements sync.
 */
class ProjectListRepositoryImpl(
    private val queries: ProjectQueries,
) : BaseRepository<Project>(), ProjectListRepository {

    /**
     * Handing over the queries object as the transacter means a transaction opened through it
     * covers the same queries this class runs.
     */
    override val transacter: Transacter = queries

    /**
     * Runs one upsert with no transaction of its own; clearAndSaveFromServer calls the same query
     * once per item inside its transaction.
     */
    override fun upsert(item: Project) = queries.upsert(item)

    /**
     * Deleting and re-inserting inside one transaction means a failure rolls back to the old rows.
     * An empty `items` leaves the table empty.
     */
    fun clearAndSaveFromServer(items: Iterable<Project>) {
        transacter.transaction {
            // The delete comes first, so any project absent from items is gone once the
            // transaction commits.
            queries.deleteAll()
            items.forEach {
                queries.upsert(it)
            }
        }
    }

    /**
     * changes() must run on the same connection right after the delete, hence one transaction.
     * True when a row was removed.
     */
    override fun deleteByUid(projectUid: ProjectUid): Boolean = transacter.transactionWithResult {
        queries.deleteByUid(projectUid)
        // changes() reports the rows touched by the previous statement: a removed row gives a
        // count above 0 and so true, while an unknown uid gives 0 and false.
        queries.changes().executeAsOne() > 0
    }

    /**
     * True when the project is stored in the global database.
     */
    fun getIsProjectStoredinPGF(projectUid: ProjectUid): OneQuery<Boolean> =
        OneQuery(queries.getProjectExists(projectUid).asQuerySource().map { it == 1L })

    /**
     * Every stored project as ProjectListModel; this is the only reader that carries hasBuild.
     */
    override fun projectList(): ListQuery<ProjectListModel> =
        ListQuery(queries.selectAll(::projectListModelMapper))

    /**
     * Same rows, but with lastSync, which can be null, in place of hasBuild.
     */
    override fun projectListWithInfo(): ListQuery<ProjectWithInfoModel> =
        ListQuery(queries.selectAllWithInfo(::projectWithInfoModelMapper))

    override fun projectListWithVersion(): ListQuery<PgfProjectModel> =
        ListQuery(queries.selectAllWithVersion(::pgfProjectModelMapper))

    override fun getByUid(projectUid: ProjectUid): OneQuery<ProjectListModel> =
        OneQuery(queries.withUid(projectUid, ::projectListModelMapper))

    override fun getByUidWithVersion(projectUid: ProjectUid): OneQuery<PgfProjectModel> =
        OneQuery(queries.forUidWithVersion(projectUid, ::pgfProjectModelMapper))

    /**
     * Unlike the other single-project readers, this one is typed with a nullable model.
     */
    override fun getByUidWithInfo(projectUid: ProjectUid): OneQuery<ProjectWithInfoModel?> =
        OneQuery(queries.forUidWithInfo(projectUid, ::projectWithInfoModelMapper))

    /**
     * The parameter order must match the column order of selectAll and withUid. The four String?
     * columns could be swapped without a type error, so reorder them only together with the SQL.
     */
    private fun projectListModelMapper(
        uid: ProjectUid,
        name: String,
        projectScope: List<String>,
        imageUrl: String?,
        projectTimeZone: String?,
        projectCode: String?,
        address: String?,
        mfaBlocked: Boolean,
        hasBuild: Boolean,
    ) = ProjectListModel(
        uid = uid,
        name = name,
        projectScope = projectScope,
        mfaBlocked = mfaBlocked,
        imageUrl = imageUrl,
        projectTimeZone = projectTimeZone,
        projectCode = projectCode,
        address = address,
        hasBuild = hasBuild,
    )

    /**
     * Used by selectAllWithInfo and forUidWithInfo; lastSync takes the last position, which
     * hasBuild holds in the list mapper.
     */
    private fun projectWithInfoModelMapper(
        uid: ProjectUid,
        name: String,
        projectScope: List<String>,
        imageUrl: String?,
        projectTimeZone: String?,
        projectCode: String?,
        address: String?,
        mfaBlocked: Boolean,
        lastSync: AbsoluteDateTime?,
    ) = ProjectWithInfoModel(
        uid = uid,
        name = name,
        projectScope = projectScope,
        mfaBlocked = mfaBlocked,
        imageUrl = imageUrl,
        projectCode = projectCode,
        address = address,
        lastSync = lastSync,
        projectTimeZone = projectTimeZone,
    )

    /**
     * Used by selectAllWithVersion and forUidWithVersion; userVersion sits between mfaBlocked and
     * lastSync, so a Long and a nullable date follow the shared columns.
     */
    private fun pgfProjectModelMapper(
        uid: ProjectUid,
        name: String,
        projectScope: List<String>,
        imageUrl: String?,
        projectTimeZone: String?,
        projectCode: String?,
        address: String?,
        mfaBlocked: Boolean,
        userVersion: Long,
        lastSync: AbsoluteDateTime?,
    ) = PgfProjectModel(
        uid = uid,
        name = name,
        projectScope = projectScope,
        mfaBlocked = mfaBlocked,
        imageUrl = imageUrl,
        projectCode = projectCode,
        address = address,
        userVersion = userVersion,
        lastSync = lastSync,
        projectTimeZone = projectTimeZone,
    )
}
