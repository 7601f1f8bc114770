/*
 * Stores and reads one project's submittal spec rows through the generated GGSubmittalSpecQueries.
 * Writes are upsert, a uid-list delete, deleteAll and one setter per column, all reached through
 * updateSubmittalSpec, which turns a field enum plus a string into a typed column update. Reads
 * return ListQuery of raw rows or of GGSubmittalSpecModel, and OneQuery for a single uid. Both
 * model reads go through the same private mapper, so they build identical models for the same row.
 * The queries object also serves as the transacter for the base class.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.GGSubmittalSpecUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalSpecModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalSpecModelField
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalSpec
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalSpecQueries
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalSpecRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

internal class GGSubmittalSpecRepositoryImpl(
    projectUid: ProjectUid,
    private val specQueries: GGSubmittalSpecQueries
) : ProjectScopedRepository<GGSubmittalSpec>(projectUid), GGSubmittalSpecRepository {

    /**
     * Generated SQLDelight query classes implement Transacter, so transactions opened through this
     * property share the queries' database.
     */
    override val transacter: Transacter = specQueries
    override fun upsert(item: GGSubmittalSpec) {
        specQueries.upsert(item)
    }

    fun delete(uids: List<GGSubmittalSpecUid>) {
        // Each list that the base class's chunkedTransaction hands to the lambda is removed with
        // one delete call.
        chunkedTransaction(uids) { chuckedUids ->
            specQueries.delete(chuckedUids)
        }
    }

    /**
     * Unlike delete, this issues a single statement directly and does not go through
     * chunkedTransaction.
     */
    override fun deleteAll() {
        specQueries.deleteAll()
    }

    /**
     * Returns the generated row type unmapped. submittalSpecs reads the same selectAll query but
     * maps each row to a model.
     */
    fun specs(): ListQuery<GGSubmittalSpec> {
        return ListQuery(specQueries.selectAll())
    }

    override fun submittalSpecs(): ListQuery<GGSubmittalSpecModel> {
        return ListQuery(
            specQueries
                .selectAll(::ggSubmittalSpecModelMapper)
        )
    }

    /**
     * Looks up one spec by uid and maps it with the same mapper as submittalSpecs.
     */
    override fun submittalSpecForUid(uid: GGSubmittalSpecUid): OneQuery<GGSubmittalSpecModel> {
        return OneQuery(
            specQueries
                .specForUid(
                    uid = uid,
                    mapper = ::ggSubmittalSpecModelMapper
                )
        )
    }

    /**
     * Parameters follow the column order of the selectAll and specForUid results. Every column
     * except uid and title may be null.
     */
    private fun ggSubmittalSpecModelMapper(
        uid: GGSubmittalSpecUid,
        title: String,
        identifier: String?,
        createdBy: String?,
        createdAt: AbsoluteDateTime?,
        updatedAt: AbsoluteDateTime?,
        updatedBy: String?
    ) = GGSubmittalSpecModel(
        uid = uid,
        title = title,
        identifier = identifier,
        createdBy = createdBy,
        createdAt = createdAt,
        updatedAt = updatedAt,
        updatedBy = updatedBy
    )

    /**
     * Converts the string to the target column's type before writing. For example, (TITLE,
     * "Doors", uid) runs only setSubmittalSpecTitle for that row. Fields without a branch fall to
     * else and change nothing. Every setter is given a non-null value, so this path can fill
     * nullable columns such as identifier or updatedBy but can never clear them back to null.
     */
    fun updateSubmittalSpec(field: GGSubmittalSpecModelField, value: String, uid: GGSubmittalSpecUid) {
        when (field) {
            // Changes the row's own uid, so callers must address the row by the new value
            // afterwards.
            GGSubmittalSpecModelField.UID -> setSubmittalSpecUid(value = GGSubmittalSpecUid(value), uid = uid)
            GGSubmittalSpecModelField.TITLE -> setSubmittalSpecTitle(value = value, uid = uid)
            GGSubmittalSpecModelField.IDENTIFIER -> setSubmittalSpecIdentifier(identifier = value, uid = uid)
            GGSubmittalSpecModelField.CREATED_BY -> setSubmittalSpecCreatedBy(createdBy = value, uid = uid)
            // CREATED_AT and UPDATED_AT both build an AbsoluteDateTime straight from the incoming
            // string.
            GGSubmittalSpecModelField.CREATED_AT -> setSubmittalSpecCreatedAt(createdAt = AbsoluteDateTime(value), uid = uid)
            GGSubmittalSpecModelField.UPDATED_AT -> setSubmittalSpecUpdatedAt(updatedAt = AbsoluteDateTime(value), uid = uid)
            GGSubmittalSpecModelField.UPDATED_BY -> setSubmittalSpecUpdatedBy(updatedBy = value, uid = uid)
            else -> Unit
        }
    }

    private fun setSubmittalSpecUid(value: GGSubmittalSpecUid, uid: GGSubmittalSpecUid) {
        specQueries.setSubmittalSpecUid(
            specUid = value,
            uid = uid
        )
    }

    private fun setSubmittalSpecTitle(value: String, uid: GGSubmittalSpecUid) {
        specQueries.setSubmittalSpecTitle(
            title = value,
            uid = uid
        )
    }

    private fun setSubmittalSpecIdentifier(identifier: String, uid: GGSubmittalSpecUid) {
        specQueries.setSubmittalSpecIdentifier(
            identifier = identifier,
            uid = uid
        )
    }

    private fun setSubmittalSpecCreatedBy(createdBy: String, uid: GGSubmittalSpecUid) {
        specQueries.setSubmittalSpecCreatedBy(
            createdBy = createdBy,
            uid = uid
        )
    }

    private fun setSubmittalSpecCreatedAt(createdAt: AbsoluteDateTime, uid: GGSubmittalSpecUid) {
        specQueries.setSubmittalSpecCreatedAt(
            createdAt = createdAt,
            uid = uid
        )
    }

    private fun setSubmittalSpecUpdatedAt(updatedAt: AbsoluteDateTime, uid: GGSubmittalSpecUid) {
        specQueries.setSubmittalSpecUpdatedAt(
            updatedAt = updatedAt,
            uid = uid
        )
    }

    /**
     * Like every setter here, this updates one column of the single row matched by uid.
     */
    private fun setSubmittalSpecUpdatedBy(updatedBy: String, uid: GGSubmittalSpecUid) {
        specQueries.setSubmittalSpecUpdatedBy(
            updatedBy = updatedBy,
            uid = uid
        )
    }
}
