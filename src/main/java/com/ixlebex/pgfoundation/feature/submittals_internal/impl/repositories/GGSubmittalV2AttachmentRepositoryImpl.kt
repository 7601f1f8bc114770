/*
 * Serves submittal v2 attachments from GGSubmittalV2AttachmentQueries. Writes go straight to the
 * queries object, which is also the transacter. Every read starts from selectAllAttachments: it
 * filters the rows in memory by item, revision or uid, then maps each row to
 * GGSubmittalV2AttachmentModel. A change to the table therefore updates all of these reads.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.domain.sqldelight.asQuerySource
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2AttachmentModel
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalV2Attachment
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalV2AttachmentQueries
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalV2AttachmentRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.sqldelight.project.GGSubmittalCompositeQueries

/**
 * Submittal v2 attachments over the GGSubmittalV2Attachment table. The composite queries read the
 * v1 attachment table only, so the per-uid and per-item lookups filter the v2 rows.
 */
class GGSubmittalV2AttachmentRepositoryImpl(
    projectUid: ProjectUid,
    private val itemQueries: GGSubmittalV2AttachmentQueries,
    @Suppress("unused") private val ggSubmittalCompositeQueries: GGSubmittalCompositeQueries
) : ProjectScopedRepository<GGSubmittalV2Attachment>(projectUid),
    GGSubmittalV2AttachmentRepository {

    /**
     * The queries object is itself the Transacter, so transactions opened by the base class cover
     * the same database.
     */
    override val transacter: Transacter = itemQueries

    override fun upsert(item: GGSubmittalV2Attachment) = itemQueries.upsert(item)

    fun delete(uids: List<GGSubmittalAttachmentUid>) {
        // Passes each chunk that chunkedTransaction yields to itemQueries.delete.
        chunkedTransaction(uids) { uidsChunk -> itemQueries.delete(uidsChunk) }
    }

    override fun deleteAll() = itemQueries.deleteAll()

    /**
     * Returns every attachment row, mapped one to one into a model.
     */
    override fun submittalAttachments(): ListQuery<GGSubmittalV2AttachmentModel> =
        ListQuery(itemQueries.selectAllAttachments().asQuerySource().map(::ggSubmittalV2AttachmentModelMapper))

    /**
     * Loads all attachments and filters them in memory. A null revision keeps every revision of
     * the item; revision 2 keeps only that item's rows whose revision is 2. An item with no rows
     * gives an empty list.
     */
    override fun submittalAttachmentsForItemId(
        itemId: GGSubmittalItemUid,
        revision: Int?
    ): ListQuery<GGSubmittalV2AttachmentModel> =
        ListQuery(
            QuerySource.ListTransformQuerySource(itemQueries.selectAllAttachments().asQuerySource()) { rows ->
                rows.filter { it.itemId == itemId && (revision == null || it.revision == revision) }
                    .map(::ggSubmittalV2AttachmentModelMapper)
            }
        )

    /**
     * single() throws when no row has this uid.
     */
    override fun submittalAttachmentForUid(uid: GGSubmittalAttachmentUid): OneQuery<GGSubmittalV2AttachmentModel> =
        OneQuery(
            QuerySource.ListToOneQuerySource(itemQueries.selectAllAttachments().asQuerySource()) { rows ->
                ggSubmittalV2AttachmentModelMapper(rows.first { it.uid == uid })
            }
        )

    // Maps rows without local file data; file path and download status stay empty, as for v1.
    private fun ggSubmittalV2AttachmentModelMapper(row: GGSubmittalV2Attachment) =
        GGSubmittalV2AttachmentModel(
            uid = row.uid,
            itemId = row.itemId,
            taskId = row.taskId,
            name = row.name,
            isFileUploaded = row.isFileUploaded,
            url = row.url,
            asyncState = row.asyncState,
            uploadUrn = row.uploadUrn,
            urn = row.urn,
            urnVersion = row.urnVersion,
            revisionFolderUrn = row.revisionFolderUrn,
            revision = row.revision,
            urnTypeId = row.urnTypeId,
            categoryId = GGSubmittalV2AttachmentModel.CategoryId.fromString(row.categoryId),
            urnPage = row.urnPage,
            resourceUrns = row.resourceUrns,
            createdBy = row.createdBy,
            createdAt = row.createdAt,
            updatedAt = row.updatedAt,
            updatedBy = row.updatedBy,
            filePath = null,
            downloadStatus = null,
        )
}
