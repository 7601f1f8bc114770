/*
 * Stores and reads correspondence attachments for one project through the generated
 * CorrAttachmentQueries. Those queries also serve as the transacter, so the helpers of the
 * inherited repository types run their transactions through the same queries object that the
 * upsert, list and delete calls use.
 */
package com.ixlebex.pgfoundation.feature.correspondence_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.CorrAttachmentUid
import com.ixlebex.pgfoundation.CorrMessageUid
import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.correspondence.models.models.CorrAttachmentModel
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrAttachment
import com.ixlebex.pgfoundation.feature.correspondence.project.CorrAttachmentQueries
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.SyncableRepository

class CorrespondenceAttachmentsRepositoryImpl (
    projectUid: ProjectUid,
    private val attachmentQueries: CorrAttachmentQueries,
) : ProjectScopedRepository<CorrAttachment>(projectUid), SyncableRepository<CorrAttachment, CorrAttachmentUid>,
    Deletable<CorrAttachmentUid> {
    override val transacter: Transacter = attachmentQueries

    override fun upsert(item: CorrAttachment) = attachmentQueries.upsert(item)

    /**
     * Maps each row with CorrAttachmentModel.mapper and wraps the query, still unexecuted, in a
     * ListQuery.
     */
    fun list(by: CorrMessageUid): ListQuery<CorrAttachmentModel> =
        ListQuery(attachmentQueries.withMessageUid(by, CorrAttachmentModel.Companion::mapper))

    fun attachmentsForThread(by: CorrThreadUid): ListQuery<CorrAttachmentModel> =
        ListQuery(attachmentQueries.allAttachmentsForThread(by, CorrAttachmentModel.Companion::mapper))

    /**
     * Hands the uids and the generated delete query to the inherited chunkedTransaction helper.
     */
    override fun delete(uids: Collection<CorrAttachmentUid>) =
        chunkedTransaction(uids, attachmentQueries::delete)
    /**
     * A single-key delete goes through the collection path as a one-element list.
     */
    override fun delete(key: CorrAttachmentUid) = delete(listOf(key))

    /**
     * The deleteAll query takes no project uid argument.
     */
    override fun deleteAll() = attachmentQueries.deleteAll()
}
