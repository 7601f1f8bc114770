/*
 * Stores and reads submittal comments for one project through SQLDelight-generated
 * GGSubmittalCommentQueries. upsert, delete and deleteAll write rows. submittalComments and
 * submittalCommentForUid wrap generated queries in ListQuery and OneQuery, passing
 * ggSubmittalCommentModelMapper so that each row becomes a GGSubmittalCommentModel.
 * updateSubmittalComment receives a field and a string value and sends them to a per-column
 * setter, first converting the string to the column's type.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.GGSubmittalCommentUid
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCommentModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalCommentModelField
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalComment
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalCommentQueries
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalCommentRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

class GGSubmittalCommentRepositoryImpl(
    projectUid: ProjectUid,
    private val itemQueries: GGSubmittalCommentQueries
) : ProjectScopedRepository<GGSubmittalComment>(projectUid),
    GGSubmittalCommentRepository{
    /**
     * Transactions opened by the base class, such as chunkedTransaction in delete, run on the same
     * generated queries object that the reads and writes use.
     */
    override val transacter: Transacter = itemQueries

    override fun upsert(item: GGSubmittalComment) {
        itemQueries.upsert(item)
    }

    fun delete(uids: List<GGSubmittalCommentUid>) {
        // Hands the uid list to chunkedTransaction with itemQueries.delete as the action applied
        // to the uids.
        chunkedTransaction(uids, itemQueries::delete)
    }

    override fun deleteAll() = itemQueries.deleteAll()

    /**
     * Returns raw GGSubmittalComment rows without mapping, unlike submittalComments.
     */
    fun items() = ListQuery(itemQueries.selectAll())

    override fun submittalComments(): ListQuery<GGSubmittalCommentModel> {
        return ListQuery(itemQueries.selectAll(::ggSubmittalCommentModelMapper))
    }

    override fun submittalCommentForUid(uid: GGSubmittalCommentUid): OneQuery<GGSubmittalCommentModel> {
        return OneQuery(itemQueries.commentForUid(uid, ::ggSubmittalCommentModelMapper))
    }

    /**
     * Parameter order must match the column order of selectAll and commentForUid, because
     * SQLDelight passes columns to a custom mapper by position.
     */
    internal fun ggSubmittalCommentModelMapper(
        uid: GGSubmittalCommentUid,
        itemId: GGSubmittalItemUid,
        body: String?,
        createdBy: String?,
        createdAt: AbsoluteDateTime?,
        updatedAt: AbsoluteDateTime?,
        updatedBy: String?
    ): GGSubmittalCommentModel {
        return GGSubmittalCommentModel(uid, itemId, body, createdBy, createdAt, updatedAt, updatedBy)
    }

    /**
     * Converts the string to the column's type before writing. For example, CREATED_AT with a
     * timestamp string becomes AbsoluteDateTime(value) and goes to setSubmittalCommentCreatedAt.
     * BODY with "Approved" writes that text to the body of the row matching uid.
     */
    fun updateSubmittalComment(field: GGSubmittalCommentModelField, value: String, uid: GGSubmittalCommentUid) {
        when (field) {
            // Rewrites the row's own uid, so later lookups must use the new value, not uid.
            GGSubmittalCommentModelField.UID -> setSubmittalCommentUid(
                GGSubmittalCommentUid(value),
                uid
            )
            GGSubmittalCommentModelField.ITEM_ID -> setSubmittalCommentItemId(
                GGSubmittalItemUid(value),
                uid
            )
            GGSubmittalCommentModelField.BODY -> setSubmittalAttachmentBody(value, uid)
            GGSubmittalCommentModelField.CREATED_BY -> setSubmittalCommentCreatedBy(value, uid)
            GGSubmittalCommentModelField.CREATED_AT -> setSubmittalCommentCreatedAt(AbsoluteDateTime(value), uid)
            GGSubmittalCommentModelField.UPDATED_AT -> setSubmittalCommentUpdatedAt(AbsoluteDateTime(value), uid)
            GGSubmittalCommentModelField.UPDATED_BY -> setSubmittalCommentUpdatedBy(value, uid)
            else -> {}
        }
    }

    private fun setSubmittalCommentUid(value: GGSubmittalCommentUid, uid: GGSubmittalCommentUid){
        itemQueries.setSubmittalCommentUid( value, uid = uid)
    }

    private fun setSubmittalCommentItemId(value: GGSubmittalItemUid, uid: GGSubmittalCommentUid){
        itemQueries.setSubmittalCommentItemId( value, uid = uid)
    }

    /**
     * Writes the body column through setSubmittalCommentBody.
     */
    private fun setSubmittalAttachmentBody(body: String, uid: GGSubmittalCommentUid){
        itemQueries.setSubmittalCommentBody(body, uid = uid)
    }

    private fun setSubmittalCommentCreatedBy(createdBy: String, uid: GGSubmittalCommentUid){
        itemQueries.setSubmittalCommentCreatedBy(createdBy, uid = uid)
    }

    private fun setSubmittalCommentCreatedAt(createdAt: AbsoluteDateTime, uid: GGSubmittalCommentUid){
        itemQueries.setSubmittalCommentCreatedAt(createdAt, uid = uid)
    }

    private fun setSubmittalCommentUpdatedAt(updatedAt: AbsoluteDateTime, uid: GGSubmittalCommentUid){
        itemQueries.setSubmittalCommentUpdatedAt(updatedAt, uid = uid)
    }

    private fun setSubmittalCommentUpdatedBy(updatedBy: String, uid: GGSubmittalCommentUid){
        itemQueries.setSubmittalCommentUpdatedBy(updatedBy, uid = uid)
    }

}
