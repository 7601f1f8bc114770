/*
 * Keeps one project's submittal response rows in the database through the SQLDelight-generated
 * GGSubmittalResponseQueries. Reads return either the generated GGSubmittalResponse rows or
 * GGSubmittalResponseModel values mapped from the uid, key and value columns. Single-field edits
 * are dispatched by a field enum to a matching column update query. Multi-row deletes go through
 * the project-scoped base class.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.GGSubmittalResponseUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalResponseModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalResponseModelField
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalResponse
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalResponseQueries
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalResponseRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

class GGSubmittalResponseRepositoryImpl(
    projectUid: ProjectUid,
    private val itemQueries: GGSubmittalResponseQueries
) : ProjectScopedRepository<GGSubmittalResponse>(projectUid),
    GGSubmittalResponseRepository {

    /**
     * Returning the queries object as the Transacter lets base-class transactions wrap the same
     * response queries used here.
     */
    override val transacter: Transacter get() = itemQueries

    override fun upsert(item: GGSubmittalResponse) {
        itemQueries.upsert(item)
    }

    fun delete(uids: List<GGSubmittalResponseUid>) {
        // The generated delete query is passed by reference, together with the uid list, to
        // chunkedTransaction in the base class.
        chunkedTransaction(uids, itemQueries::delete)
    }

    /**
     * Raw-row variant beside submittalResponses for callers that need the generated record type.
     */
    fun items(): ListQuery<GGSubmittalResponse> = ListQuery(itemQueries.selectAll())

    override fun submittalResponses(): ListQuery<GGSubmittalResponseModel> = ListQuery(
        itemQueries.selectAll(::ggSubmittalResponseModelMapper)
    )

    /**
     * Its parameters line up one to one with the uid, key and value columns that selectAll hands
     * to the mapper for each row.
     */
    private fun ggSubmittalResponseModelMapper(
        uid: GGSubmittalResponseUid,
        key: String,
        value: String,
    ) = GGSubmittalResponseModel(uid, key, value)


    fun updateSubmittalResponse(
        field: GGSubmittalResponseModelField,
        value: String,
        uid: GGSubmittalResponseUid,
    ) {
        // value carries the new content and uid selects the row to change. For example, field
        // VALUE with value "Approved" and uid r calls setSubmittalResponseValue("Approved", r).
        // For UID the string becomes a GGSubmittalResponseUid that replaces the row's identifier,
        // so the old uid no longer finds it. Fields without a branch hit the empty else branch and
        // are ignored.
        when (field) {
            GGSubmittalResponseModelField.UID -> setSubmittalResponseUid(
                GGSubmittalResponseUid(value),
                uid
            )

            GGSubmittalResponseModelField.KEY -> setSubmittalResponseKey(value, uid)
            GGSubmittalResponseModelField.VALUE -> setSubmittalResponseValue(value, uid)
            else -> {}
        }
    }

    private fun setSubmittalResponseUid(
        value: GGSubmittalResponseUid,
        uid: GGSubmittalResponseUid,
    ) = itemQueries.setSubmittalResponseUid(value, uid)

    private fun setSubmittalResponseKey(
        value: String,
        uid: GGSubmittalResponseUid,
    ) = itemQueries.setSubmittalResponseKey(value, uid)

    private fun setSubmittalResponseValue(
        value: String,
        uid: GGSubmittalResponseUid,
    ) = itemQueries.setSubmittalResponseValue(value, uid)


}
