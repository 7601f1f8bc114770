/*
 * Stores and reads correspondence message rows through the generated SQLDelight message queries,
 * behind the project-scoped repository interfaces. Whole rows go in through upsert. The
 * update...FromResponse methods each overwrite one field of one message, and reads return a
 * ListQuery of CorrMessageModel for a single thread. The queries object also serves as the
 * transacter, so chunked deletes run against the same queries they call.
 */
package com.ixlebex.pgfoundation.feature.correspondence_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.CorrMessageUid
import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.correspondence.CorrespondencePermittedActions
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.correspondence.models.models.CorrMessageModel
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrMessage
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrMessageQueries
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.SyncableRepository
import com.ixlebex.pgfoundation.repositories.Upsertable

public class CorrespondenceMessageRepositoryImpl(
    projectUid: ProjectUid,
    private val messageQueries: CorrMessageQueries
) : ProjectScopedRepository<CorrMessage>(projectUid),
    SyncableRepository<CorrMessage, CorrMessageUid>, Upsertable<CorrMessage>, Deletable<CorrMessageUid> {

    /**
     * Generated SQLDelight query classes implement Transacter, so the queries object is returned
     * directly and no separate database handle is needed.
     */
    override val transacter: Transacter
        get() = messageQueries

    /**
     * Writes the whole CorrMessage row in one call; use the single-field updates below when only
     * part of a stored message changes.
     */
    override fun upsert(item: CorrMessage) {
        messageQueries.upsert(item)
    }

    /**
     * Builds the message query for one thread, with CorrMessageModel's mapper turning each row
     * into a model, and wraps it in ListQuery for the caller.
     */
    public fun list(
        by: CorrThreadUid
    ): ListQuery<CorrMessageModel> = ListQuery(messageQueries.withThreadUid(by, CorrMessageModel.Companion::mapper))

    /**
     * Hands the uids to chunkedTransaction and passes whatever its lambda receives to
     * messageQueries.delete.
     */
    override fun delete(uids: Collection<CorrMessageUid>) {
        chunkedTransaction(uids) {
            messageQueries.delete(it)
        }
    }

    /**
     * Clears every message row with a single query call and does not go through
     * chunkedTransaction.
     */
    override fun deleteAll() {
        messageQueries.deleteAll()
    }

    /**
     * Wraps the key in a one-element list so single deletes take the same chunked path as bulk
     * deletes.
     */
    override fun delete(key: CorrMessageUid) {
        delete(listOf(key))
    }

    /**
     * Each update...FromResponse method forwards one new value and the message uid, in that order,
     * to its own generated query. A field of a stored message can then be replaced without
     * rebuilding the row for upsert.
     */
    public fun updateFromFieldFromResponse(from: String, messageUid: CorrMessageUid) {
        messageQueries.updateFrom(from, messageUid)
    }

    public fun updateContentFromResponse(content: String, messageUid: CorrMessageUid) {
        messageQueries.updateContent(content, messageUid)
    }

    public fun updatePreviewFromResponse(preview: String, messageUid: CorrMessageUid) {
        messageQueries.updatePreview(preview, messageUid)
    }

    public fun updateIdentifierFromResponse(identifier: String, messageUid: CorrMessageUid) {
        messageQueries.updateIdentifier(identifier, messageUid)
    }

    public fun updateSerialIdentifierFromResponse(serialIdentifier: Int, messageUid: CorrMessageUid) {
        messageQueries.updateSerialIdentifier(serialIdentifier, messageUid)
    }

    public fun updateOriginFromResponse(origin: String, messageUid: CorrMessageUid) {
        messageQueries.updateOrigin(origin, messageUid)
    }

    public fun updateCreatedByFromResponse(createdBy: OxygenUid, messageUid: CorrMessageUid) {
        messageQueries.updateCreatedBy(createdBy, messageUid)
    }

    public fun updateUpdatedByFromResponse(updatedBy: OxygenUid, messageUid: CorrMessageUid) {
        messageQueries.updateUpdatedBy(updatedBy, messageUid)
    }

    public fun updateUpdatedAtFromResponse(updatedAt: AbsoluteDateTime, messageUid: CorrMessageUid) {
        messageQueries.updateUpdatedAt(updatedAt, messageUid)
    }

    /**
     * Permitted actions are passed as a list of DbEnum wrappers, unchanged, to the generated
     * query.
     */
    public fun updatePermittedActionsFromResponse(
        permittedActions: List<DbEnum<CorrespondencePermittedActions>>,
        messageUid: CorrMessageUid
    ) {
        messageQueries.updatePermittedActions(permittedActions, messageUid)
    }

    /**
     * The to and cc recipients are each replaced as a whole list, not merged entry by entry.
     */
    public fun updateToFromResponse(to: List<String>, messageUid: CorrMessageUid) {
        messageQueries.updateTo(to, messageUid)
    }

    public fun updateCCFromResponse(cc: List<String>, messageUid: CorrMessageUid) {
        messageQueries.updateCC(cc, messageUid)
    }
}
