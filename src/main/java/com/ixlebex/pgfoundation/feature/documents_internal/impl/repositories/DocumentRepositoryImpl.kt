/*
 * Reads and writes one project's documents through SQLDelight queries. Reads go through
 * DocumentCompositeQueries or DocumentQueries and come back wrapped in ListQuery or OneQuery. Each
 * document row passes through one of two private mappers into a DocumentModel, which may be paired
 * with a viewable guid. Writes and deletes go straight to DocumentQueries, and documentQueries
 * also serves as the Transacter. Download-status reads turn binary-data rows into one
 * BinaryStatusClass per owner-and-revision pair.
 */
package com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.Localizer
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.documents.models.BinaryStatusModel
import com.ixlebex.pgfoundation.feature.documents.models.BinaryStatusWithSortKeyModel
import com.ixlebex.pgfoundation.feature.documents.models.DocumentStatusKeyModel
import com.ixlebex.pgfoundation.feature.documents.project.Document
import com.ixlebex.pgfoundation.feature.documents.project.DocumentQueries
import com.ixlebex.pgfoundation.feature.documents.project.FolderQueries
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentWithViewableGuid
import com.ixlebex.pgfoundation.feature.documents_internal.impl.models.extensions.asDatabase
import com.ixlebex.pgfoundation.network.models.BinaryOwnerAndRevision
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.sqldelight.SQLITE_MAX_VARIABLE_NUMBER
import com.ixlebex.pgfoundation.sqldelight.project.DocumentCompositeQueries

/**
 * Takes projectUid only to pass it to ProjectScopedRepository; this class's own queries do not
 * take a project argument.
 */
class DocumentRepositoryImpl(
    projectUid: ProjectUid,
    private val documentQueries: DocumentQueries,
    private val folderQueries: FolderQueries,
    private val documentCompositeQueries: DocumentCompositeQueries,
    @Suppress("unused") private val localizer: Localizer,
    @Suppress("unused") private val projectFeatureFlagsStore: () -> ProjectFeatureFlagsStore
) : ProjectScopedRepository<Document>(projectUid), Deletable<DocumentUid>, DocumentRepository {
    /**
     * A transaction opened through this field runs on documentQueries, the same object that
     * performs the upserts and deletes below.
     */
    override val transacter: Transacter = documentQueries

    /**
     * Each row goes through documentModelWithBinaryTypeMapper, so hasViewableBubble is derived
     * from the row's binary type and not stored as its own column.
     */
    override fun all(): ListQuery<DocumentModel> = ListQuery(
        documentCompositeQueries.selectAllWithPath(::documentModelWithBinaryTypeMapper)
    )

    override fun countAllDocuments(): OneQuery<Long> = OneQuery(documentCompositeQueries.countAllDocuments())

    /**
     * Uses the same mapper as all(). It differs only in the composite query it selects, so changes
     * to the mapper affect both.
     */
    override fun allWithUnordered(): ListQuery<DocumentModel> = ListQuery(
        documentCompositeQueries.selectAllWithPathUnordered(::documentModelWithBinaryTypeMapper)
    )

    /** Split long query collections into smaller ones, see [SQLITE_MAX_VARIABLE_NUMBER] */
    fun fetchUrns(uids: Collection<URN>): List<URN> {
        // Splits the input so no single query binds more parameters than
        // SQLITE_MAX_VARIABLE_NUMBER. With a limit of N, 2N+1 URNs give chunks of N, N and 1. An
        // empty collection gives no chunks, so no query runs and the result is empty.
        val uidsOrUrnsChunks = uids.chunked(SQLITE_MAX_VARIABLE_NUMBER)
        // Holds one result list per chunk; the capacity is the chunk count, since each chunk adds
        // exactly one list.
        val fetchedUidsOrUrns = ArrayList<List<URN>>(uidsOrUrnsChunks.size)

        // Each chunk runs as its own query in turn. Nothing here wraps them in a transaction, so
        // rows can change between chunks.
        uidsOrUrnsChunks.forEach { chunk ->
            val chunkBillDetailModel = ListQuery(
                documentCompositeQueries.selectByLineageUrnList(chunk)
            ).list()

            fetchedUidsOrUrns.add(chunkBillDetailModel)
        }

        // Joins the per-chunk results in chunk order. Duplicates are not removed here, so any
        // deduplication depends on what the query returns.
        return fetchedUidsOrUrns.flatten()
    }

    /** Select by list of UIDs or URNs */
    override fun fetchByUidsOrUrns(uidsOrUrns: Set<String>): ListQuery<DocumentModel> = ListQuery(
        documentCompositeQueries.selectByLineageUrnsOrUids(
            lineageUrn = uidsOrUrns.map { URN(it) },
            uid = uidsOrUrns.map { DocumentUid(it) },
            mapper = ::documentModelWithBinaryTypeMapper
        )
    )

    /**
     * Looks up one document by uid, mapped the same way as the list reads.
     */
    override fun getDocumentByUid(uid: DocumentUid): OneQuery<DocumentModel> = OneQuery(
        documentCompositeQueries.selectDocumentByUid(uid, ::documentModelWithBinaryTypeMapper)
    )

    /**
     * The annotation uid is rewrapped as a PlacementUid from its raw string, because the composite
     * query is keyed by placement. Rows use the mapper that also carries the viewable guid.
     */
    override fun getDocumentByAnnotationUid(uid: AnnotationUid): OneQuery<DocumentWithViewableGuid> = OneQuery(
        documentCompositeQueries.selectDocumentAndGuidByAnnotationUid(
            uid = PlacementUid(uid.uidString),
            mapper = ::documentModelWithBinaryTypeAndViewableMapper
        )
    )

    override fun getDocumentAndViewableGuidByUid(uid: DocumentUid): OneQuery<DocumentWithViewableGuid> = OneQuery(
        documentCompositeQueries.selectDocumentAndGuidByUid(uid, ::documentModelWithBinaryTypeAndViewableMapper)
    )

    /**
     * Uses the lineage URN as the key, not the document uid.
     */
    override fun getByLineageUrn(lineageUrn: URN): OneQuery<DocumentModel> = OneQuery(
        documentCompositeQueries.selectByLineageUrn(lineageUrn, ::documentModelWithBinaryTypeMapper)
    )

    /**
     * Lists the documents whose parent folder matches, one mapped model per row.
     */
    override fun getByParentFolderUid(parentFolderUid: FolderUid): ListQuery<DocumentModel> = ListQuery(
        documentCompositeQueries.selectByParentFolderUid(
            parentFolderUid = parentFolderUid,
            mapper = ::documentModelWithBinaryTypeMapper
        )
    )

    /**
     * The getter runs the query again on every read and returns a fully read list, so keep the
     * result if it is used more than once.
     */
    val orphanedDocumentKeys: List<DocumentStatusKeyModel>
        get() = ListQuery(
            documentQueries.selectOrphanedDocumentKeys(::documentStatusKeyModelMapper)
        ).list()

    /**
     * Wraps the single key in a one-element list so it can reuse the list-based delete statement.
     */
    override fun delete(key: DocumentUid) {
        documentQueries.delete(listOf(key))
    }

    /**
     * Hands the whole list to one delete call, without the chunking used in fetchUrns.
     */
    fun delete(uids: List<DocumentUid>) {
        documentQueries.delete(uids)
    }

    fun deleteAll() {
        documentQueries.deleteAll()
    }

    /**
     * Stores the generated database row as given.
     */
    override fun upsert(item: Document) {
        documentQueries.upsert(item)
    }

    /**
     * Converts the domain model with asDatabase before the same upsert, so both overloads write
     * through one statement.
     */
    fun upsert(item: DocumentModel) {
        documentQueries.upsert(item.asDatabase())
    }

    fun deleteOrphanedDocuments() {
        documentQueries.deleteOrphanedDocuments()
    }

    /**
     * Runs the composite status update tied to the PDF manifest. It returns nothing, and callers
     * see the effect only on later status reads.
     */
    fun setPendingForPdfManifest() {
        documentCompositeQueries.updateStatusForPdfManifest()
    }

    override fun getAllDocumentStatusKeys(): ListQuery<DocumentStatusKeyModel> = ListQuery(
        documentQueries.selectAllDocumentsKeys(::documentStatusKeyModelMapper)
    )

    /**
     * The flag picks the source of each status. When it is true, many binary-data rows can share
     * one owner and revision and are merged into one status per pair. When it is false, each row
     * already carries a single status.
     */
    override fun getNormalDocumentStatuses(enabledPDFManifestStatus: Boolean): Map<BinaryOwnerAndRevision, BinaryStatusClass> =
        if (enabledPDFManifestStatus) {
            // Null owner and revision are passed to the same query that getNormalDocumentStatus
            // filters by a specific pair. Rows are then grouped by that pair, and each group is
            // handed to normalDocumentAggregatedStatus.
            ListQuery(
                documentCompositeQueries.selectNormalDocumentsBinaryDataStatuses(
                    ownerUid = null,
                    revision = null,
                    mapper = ::documentStatusWithOrderModelMapper
                )
            )
                .list()
                .groupBy { it.binaryOwnerAndRevision }
                .mapValues { (_, value) -> BinaryStatusModel.normalDocumentAggregatedStatus(value) }
        } else {
            // associate keeps the last row for a repeated owner-and-revision key, so earlier
            // duplicates are silently replaced.
            ListQuery(
                documentCompositeQueries.selectNormalDocumentsStatuses(::documentStatusModelMapper)
            )
                .list()
                .associate { BinaryOwnerAndRevision(ownerUid = it.ownerUid, revision = it.internalVersion) to it.status }
        }

    /**
     * Reads the status rows for one pair and aggregates them the same way as the flag-enabled path
     * of getNormalDocumentStatuses. An empty result is still passed to the aggregator.
     */
    override fun getNormalDocumentStatus(binaryOwnerAndRevision: BinaryOwnerAndRevision): BinaryStatusModel {
        val statuses = ListQuery(
            documentCompositeQueries.selectNormalDocumentsBinaryDataStatuses(
                ownerUid = binaryOwnerAndRevision.ownerUid,
                revision = binaryOwnerAndRevision.revision,
                mapper = ::documentStatusWithOrderModelMapper
            )
        ).list()
        // The owner and revision are copied from the argument, not from the rows, so the model is
        // built even when no rows matched.
        return BinaryStatusModel(
            binaryOwnerAndRevision.ownerUid,
            binaryOwnerAndRevision.revision,
            BinaryStatusModel.normalDocumentAggregatedStatus(statuses)
        )
    }

    /**
     * limit is passed straight to the query; how rows are ordered is decided inside the composite
     * query.
     */
    override fun recentDocumentsMostRecentlyViewedFirst(limit: Long): ListQuery<DocumentModel> = ListQuery(
        documentCompositeQueries.selectRecentDocumentsMostRecentlyAccessedFirst(
            limit = limit,
            mapper = ::documentModelWithBinaryTypeMapper
        )
    )

    /**
     * Parameter order must match the selected columns: uid, internal version, parent folder.
     */
    private fun documentStatusKeyModelMapper(
        uid: DocumentUid,
        internalVersion: Long,
        parentFolderUid: FolderUid
    ) = DocumentStatusKeyModel(uid, internalVersion, parentFolderUid)

    /**
     * Keeps only the status class of the download status, which is what the flag-disabled status
     * map stores.
     */
    private fun documentStatusModelMapper(
        uid: String,
        internalVersion: Long,
        status: BinaryDownloadStatus
    ) = BinaryStatusModel(uid, internalVersion, status.statusClass)

    /**
     * Keeps the full download status and its sort key so normalDocumentAggregatedStatus can
     * compare several rows for the same owner and revision.
     */
    private fun documentStatusWithOrderModelMapper(
        uid: String,
        internalVersion: Long,
        status: BinaryDownloadStatus,
        statusSortKey: Long
    ) = BinaryStatusWithSortKeyModel(
        BinaryOwnerAndRevision(uid, internalVersion),
        status,
        statusSortKey
    )

    /**
     * The parameter order must match the column order of every composite query that takes this
     * mapper. A null type leaves hasViewableBubble false. NONE is given to enumValue as the fallback
     * value.
     */
    @Suppress("LongParameterList")
    private fun documentModelWithBinaryTypeMapper(
        uid: DocumentUid,
        lineageUrn: URN,
        latestBubbleUrn: URN?,
        name: String,
        description: String,
        storageBucketKey: String,
        storageObjectKey: String,
        storageSize: Long,
        mimeType: String?,
        parentFolderUid: FolderUid,
        internalVersion: Long,
        displayVersion: Long?,
        versionUid: DocumentVersionUid,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        createdByName: String,
        updatedAt: AbsoluteDateTime,
        updatedBy: String,
        updatedByName: String,
        derivativeState: DbEnum<DocumentDerivativeState>,
        uidPath: String?,
        assetPath: String?,
        type: BinaryType?
    ) = DocumentModel(
        uid = uid,
        lineageUrn = lineageUrn,
        latestBubbleUrn = latestBubbleUrn,
        uidPath = uidPath,
        name = name,
        description = description,
        storageBucketKey = storageBucketKey,
        storageObjectKey = storageObjectKey,
        storageSize = storageSize,
        mimeType = mimeType,
        parentFolderUid = parentFolderUid,
        internalVersion = internalVersion,
        displayVersion = displayVersion,
        versionUid = versionUid,
        createdAt = createdAt,
        createdBy = createdBy,
        createdByName = createdByName,
        updatedAt = updatedAt,
        updatedBy = updatedBy,
        updatedByName = updatedByName,
        assetPath = assetPath,
        hasViewableBubble = type == BinaryType.DOCUMENT_BUBBLE_MANIFEST,
        derivativeState = derivativeState.enumValue(DocumentDerivativeState.NONE)
    )

    /**
     * Same column order as documentModelWithBinaryTypeMapper, plus a trailing viewableGuid.
     * Changes to one mapper's parameters or field rules must be mirrored in the other.
     */
    @Suppress("LongParameterList")
    private fun documentModelWithBinaryTypeAndViewableMapper(
        uid: DocumentUid,
        lineageUrn: URN,
        latestBubbleUrn: URN?,
        name: String,
        description: String,
        storageBucketKey: String,
        storageObjectKey: String,
        storageSize: Long,
        mimeType: String?,
        parentFolderUid: FolderUid,
        internalVersion: Long,
        displayVersion: Long?,
        versionUid: DocumentVersionUid,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        createdByName: String,
        updatedAt: AbsoluteDateTime,
        updatedBy: String,
        updatedByName: String,
        derivativeState: DbEnum<DocumentDerivativeState>,
        uidPath: String?,
        assetPath: String?,
        type: BinaryType?,
        viewableGuid: String?
    ): DocumentWithViewableGuid {
        // Builds the model by the same rules as the other mapper. Only a DOCUMENT_BUBBLE_MANIFEST
        // type sets hasViewableBubble, and a derivative state that enumValue cannot resolve falls
        // back to NONE.
        val document = DocumentModel(
            uid = uid,
            lineageUrn = lineageUrn,
            latestBubbleUrn = latestBubbleUrn,
            uidPath = uidPath,
            name = name,
            description = description,
            storageBucketKey = storageBucketKey,
            storageObjectKey = storageObjectKey,
            storageSize = storageSize,
            mimeType = mimeType,
            parentFolderUid = parentFolderUid,
            internalVersion = internalVersion,
            displayVersion = displayVersion,
            versionUid = versionUid,
            createdAt = createdAt,
            createdBy = createdBy,
            createdByName = createdByName,
            updatedAt = updatedAt,
            updatedBy = updatedBy,
            updatedByName = updatedByName,
            assetPath = assetPath,
            hasViewableBubble = type == BinaryType.DOCUMENT_BUBBLE_MANIFEST,
            derivativeState = derivativeState.enumValue(DocumentDerivativeState.NONE)
        )

        // viewableGuid is passed through unchanged and may be null even when hasViewableBubble is
        // true.
        return DocumentWithViewableGuid(document, viewableGuid)
    }
}
