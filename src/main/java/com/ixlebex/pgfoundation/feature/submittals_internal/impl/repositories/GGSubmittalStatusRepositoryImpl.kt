/*
 * Stores and reads one project's submittal status rows through SQLDelight queries. The query
 * object also serves as the transacter for the project-scoped base class. Rows are written by
 * upsert and removed by uid list through the base class's chunked transaction helper. All rows can
 * be read either as raw rows or mapped into model objects, and a single column of one row is
 * changed by choosing a field enum value.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.GGSubmittalStatusUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalStatusModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalStatusModelField
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalStatus
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalStatusQueries
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalStatusRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

internal class GGSubmittalStatusRepositoryImpl(
    projectUid: ProjectUid,
    private val itemQueries: GGSubmittalStatusQueries
) : ProjectScopedRepository<GGSubmittalStatus>(projectUid), GGSubmittalStatusRepository {

    /**
     * The generated queries object is itself a Transacter, so it serves as the transaction handle
     * the base class requires.
     */
    override val transacter: Transacter = itemQueries

    override fun upsert(item: GGSubmittalStatus) {
        // Inside run the queries object is the innermost receiver, so upsert(item) resolves to the
        // query method, not back to this repository's upsert.
        itemQueries.run {
            upsert(item)
        }
    }

    fun delete(uids: List<GGSubmittalStatusUid>) {
        chunkedTransaction(uids, itemQueries::delete)
    }

    fun items(): ListQuery<GGSubmittalStatus> {
        return ListQuery(
            itemQueries.selectAll()
        )
    }

    /**
     * Each selected row's uid, key and value columns are passed to the mapper below to build a
     * model.
     */
    override fun submittalStatuses(): ListQuery<GGSubmittalStatusModel> {
        return ListQuery(
            itemQueries.selectAll(::ggSubmittalStatusModelMapper)
        )
    }

    private fun ggSubmittalStatusModelMapper(
        uid: GGSubmittalStatusUid,
        key: String,
        value: String
    ) : GGSubmittalStatusModel {
        return GGSubmittalStatusModel(
            uid = uid,
            key = key,
            value = value
        )
    }

    fun updateSubmittalStatus(
        field: GGSubmittalStatusModelField,
        value: String,
        uid: GGSubmittalStatusUid
    ) {
        // With KEY and "approved", only the key column of the row matching uid changes. With UID,
        // the text is wrapped as a new uid and replaces that row's identifier.
        when (field) {
            GGSubmittalStatusModelField.UID -> setSubmittalStatusUid(GGSubmittalStatusUid(value), uid)
            GGSubmittalStatusModelField.KEY -> setSubmittalStatusKey(value, uid)
            GGSubmittalStatusModelField.VALUE -> setSubmittalStatusValue(value, uid)
        }
    }

    private fun setSubmittalStatusUid(value: GGSubmittalStatusUid, uid: GGSubmittalStatusUid) {
        itemQueries.setSubmittalStatusUid(value, uid)
    }

    private fun setSubmittalStatusKey(value: String, uid: GGSubmittalStatusUid) {
        itemQueries.setSubmittalStatusKey(value, uid)
    }

    private fun setSubmittalStatusValue(value: String, uid: GGSubmittalStatusUid) {
        itemQueries.setSubmittalStatusValue(value, uid)
    }
}
