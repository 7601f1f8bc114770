/*
 * Reads and writes root causes for one project through SQLDelight-generated queries. Writes go
 * straight to the generated upsert, and reads wrap the generated select in ListQuery or OneQuery,
 * with a private mapper turning each row into a GGRootCauseModel. The queries object also acts as
 * the transacter, so delete's transaction covers the same queries.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.GGRootCauseCategoryUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.issues.models.rootCause.GGRootCauseModel
import com.ixlebex.pgfoundation.feature.issues.project.GGRootCause
import com.ixlebex.pgfoundation.feature.issues.project.GGRootCauseQueries
import com.ixlebex.pgfoundation.feature.issues.repositories.GGRootCauseRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

internal class GGRootCauseRepositoryImpl(
    projectUid: ProjectUid,
    private val rootCauseQueries: GGRootCauseQueries
) : ProjectScopedRepository<GGRootCause>(projectUid), GGRootCauseRepository {
    /**
     * The generated queries object is itself a Transacter, so no separate database handle is
     * needed to open transactions here.
     */
    override val transacter: Transacter = rootCauseQueries

    override fun upsert(item: GGRootCause) {
        rootCauseQueries.upsert(item)
    }

    /**
     * Each row of the select is passed column by column to rootCauseModelMapper, and the list
     * query wraps the result.
     */
    override fun all(): ListQuery<GGRootCauseModel> = ListQuery(
        rootCauseQueries.selectAllGGRootCauses(::rootCauseModelMapper)
    )

    override fun getRootCause(uid: GGRootCauseUid): OneQuery<GGRootCauseModel> = OneQuery(
        rootCauseQueries.forGGRootCauseUid(uid, mapper = ::rootCauseModelMapper)
    )

    /**
     * All uids are removed inside one transaction, so if the delete throws, the transaction is
     * rolled back and no partial removal remains.
     */
    fun delete(uids: List<GGRootCauseUid>) {
        transacter.transaction {
            rootCauseQueries.delete(uids)
        }
    }

    /**
     * Parameter order must match the column order of the select queries, because SQLDelight passes
     * columns positionally. categoryTitle is nullable in the row but required by the model, so a
     * row with a null title makes the !! throw NullPointerException.
     */
    private fun rootCauseModelMapper(
        rootCauseUid: GGRootCauseUid,
        title: String,
        createdAt: AbsoluteDateTime?,
        createdByUid: OxygenUid?,
        deletedAt: AbsoluteDateTime?,
        deletedByUid: OxygenUid?,
        isActive: Boolean,
        updatedAt: AbsoluteDateTime?,
        updatedByUid: OxygenUid?,
        categoryUid: GGRootCauseCategoryUid,
        categoryTitle: String?,
    ) =
        GGRootCauseModel(
            uid = rootCauseUid,
            title = title,
            isActive = isActive,
            categoryUid = categoryUid,
            categoryTitle = categoryTitle!!,
            createdAt = createdAt,
            createdByUid = createdByUid,
            deletedAt = deletedAt,
            deletedByUid = deletedByUid,
            updatedAt = updatedAt,
            updatedByUid = updatedByUid,
        )
}
