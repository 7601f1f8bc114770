/*
 * Stores and reads PDF manifest rows, each tying a page of a document version to a surface and its
 * viewable metadata, through SQLDelight queries. Writes call the queries directly, and bulk
 * upserts are split into chunks that each run in their own transaction. Lookups by document uid
 * first fetch the document through the document repository and take its versionUid, then load that
 * version's manifest rows. They then either pick one row by list position or build a map keyed by
 * page order. When the document or its version uid is missing, lookups return null or an empty map
 * instead of throwing.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.impl

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.asListQuery
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationViewableInfo
import com.ixlebex.pgfoundation.feature.annotations.project.PdfManifest
import com.ixlebex.pgfoundation.feature.annotations.project.PdfManifestQueries
import com.ixlebex.pgfoundation.feature.annotations.repositories.PdfManifestRepository
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable

public class PdfManifestRepositoryImpl(
    projectUid: ProjectUid,
    private val pushOperationConsumerProvider: () -> Any?,
    internal val pdfManifestQueries: PdfManifestQueries,
    private val documentRepository: DocumentRepository,
) : ProjectScopedRepository<PdfManifest>(projectUid),
    Upsertable<PdfManifest>,
    Deletable<SurfaceUid>,
    PdfManifestRepository {

    /**
     * The queries object serves as the transacter, so transactions opened in the bulk upsert wrap
     * the same queries used inside them.
     */
    override val transacter: Transacter = pdfManifestQueries

    override fun upsert(item: PdfManifest) {
        pdfManifestQueries.upsert(item)
    }

    override fun upsert(pdfManifests: List<PdfManifest>) {
        // With 120 manifests this runs three transactions of 50, 50 and 20 rows, so a failure
        // rolls back only its own chunk and earlier chunks stay committed; an empty list opens no
        // transaction.
        pdfManifests.chunked(CHUNK_MAX_VALUE) { chunkedValues ->
            transacter.transaction {
                // This resolves to the single-item overload, so each row is written separately
                // inside the chunk's transaction.
                chunkedValues.forEach { upsert(it) }
            }
        }
    }

    override fun delete(key: SurfaceUid) {
        // The delete query takes a list of keys, so the single key is wrapped in a one-element
        // list.
        pdfManifestQueries.delete(listOf(key))
    }

    override fun deleteByDocumentVersionUids(keys: List<DocumentVersionUid>) {
        pdfManifestQueries.deleteByDocumentVersionUids(keys)
    }

    override fun deleteByDocumentUids(keys: List<DocumentUid>) {
        pdfManifestQueries.deleteByDocumentUids(keys)
    }

    /**
     * The page number is matched against the manifest order column by the query itself, unlike
     * getViewableInfo, which indexes into the loaded list.
     */
    override fun byDocumentVersionUidAndPageNumber(
        documentVersionUid: DocumentVersionUid,
        pageNumber: Long
    ): SurfaceUid? =
        OneQuery(pdfManifestQueries.surfaceUidByDocumentVersionUidAndOrder(documentVersionUid, pageNumber))
            .maybe()

    override fun byDocumentVersionUid(documentVersionUid: DocumentVersionUid): List<PdfManifest> =
        pdfManifestQueries.byDocumentVersionUid(documentVersionUid).asListQuery()
            .list()

    override fun getManifestForDocumentUid(documentUid: DocumentUid): ListQuery<PdfManifest> {
        return pdfManifestQueries.byDocumentUid(documentUid).asListQuery()
    }

    override fun byDocumentUids(keys: List<DocumentUid>): List<PdfManifest> =
        pdfManifestQueries.byDocumentUids(keys).asListQuery()
            .list()

    /**
     * Keys are each row's pageOrder, and if two rows share a pageOrder, associate keeps the later
     * one.
     */
    override fun getViewableInfoPageMap(documentUid: DocumentUid): Map<Long, AnnotationViewableInfo> {
        val documentVersionUid =
            documentRepository.getDocumentByUid(documentUid).maybe()?.versionUid
        return if (documentVersionUid != null) {
            pdfManifestQueries.byDocumentVersionUid(documentVersionUid).asListQuery().list()
                .associate {
                    // This builds the same values as getPdfViewableInfo, inline.
                    it.pageOrder to AnnotationViewableInfo(
                        surfaceUid = it.uid,
                        surfaceType = SurfaceType.ACC_DOCUMENT,
                        baseEntityUid = documentVersionUid.uidString,
                        viewableGuid = it.viewableGuid.uidString,
                        viewableId = it.viewableId,
                        viewableName = it.viewableName
                    )
                }
        } else {
            // TODO: Better error handling
            emptyMap()
        }
    }

    override fun getViewableInfo(
        documentUid: DocumentUid,
        pageNumber: Long
    ): AnnotationViewableInfo? {
        val documentVersionUid =
            documentRepository.getDocumentByUid(documentUid).maybe()?.versionUid

        return if (documentVersionUid != null) {
            val allPdfList =
                pdfManifestQueries.byDocumentVersionUid(documentVersionUid).asListQuery()
                    .list()
            // The page number is a zero-based index into the rows in query order, not a match on
            // pageOrder; with 3 rows, page 2 gives the third row and page 3 gives null.
            if (allPdfList.size > pageNumber.toInt()) {
                getPdfViewableInfo(documentVersionUid, allPdfList[pageNumber.toInt()])
            } else {
                null
            }
        } else {
            null
        }
    }

    override fun getViewableInfoForPhoto(documentUid: DocumentUid): AnnotationViewableInfo? {
        val documentVersionUid =
            documentRepository.getDocumentByUid(documentUid).maybe()?.versionUid

        return if (documentVersionUid != null) {
            // A photo has no page number, so the first row in query order stands for the whole
            // document, and no rows gives null.
            pdfManifestQueries.byDocumentVersionUid(documentVersionUid)
                .asListQuery()
                .list()
                .firstOrNull()
                ?.let { getPdfViewableInfo(documentVersionUid, it) }
        } else {
            null
        }
    }

    override fun getSurfaceUid(
        documentUid: DocumentUid,
        pageNumber: Long
    ): SurfaceUid? {
        val documentVersionUid =
            documentRepository.getDocumentByUid(documentUid).maybe()?.versionUid

        return if (documentVersionUid != null) {
            val allPdfList =
                pdfManifestQueries.byDocumentVersionUid(documentVersionUid).asListQuery()
                    .list()

            // This indexes the rows the same way as getViewableInfo, and the inner return exits
            // the function directly with the surface uid or null.
            return if (allPdfList.size > pageNumber.toInt()) {
                allPdfList[pageNumber.toInt()].uid
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * The surface type is fixed to ACC_DOCUMENT, and the base entity is the version uid string
     * rather than the document uid.
     */
    private fun getPdfViewableInfo(
        documentVersionUid: DocumentVersionUid,
        it: PdfManifest,
    ): AnnotationViewableInfo {
        return AnnotationViewableInfo(
            surfaceUid = it.uid,
            surfaceType = SurfaceType.ACC_DOCUMENT,
            baseEntityUid = documentVersionUid.uidString,
            viewableGuid = it.viewableGuid.uidString,
            viewableId = it.viewableId,
            viewableName = it.viewableName,
        )
    }
}
