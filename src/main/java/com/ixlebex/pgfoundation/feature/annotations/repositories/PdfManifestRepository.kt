/*
 * Declares storage of PDF manifests keyed by document and document version, with upsert and batch
 * delete writes. Some reads return loaded lists or a page map, while getManifestForDocumentUid
 * returns a ListQuery. Page lookups for a surface uid or for viewable info have nullable results.
 */
package com.ixlebex.pgfoundation.feature.annotations.repositories

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationViewableInfo
import com.ixlebex.pgfoundation.feature.annotations.project.PdfManifest

public interface PdfManifestRepository {

    public fun deleteByDocumentVersionUids(keys: List<DocumentVersionUid>)

    public fun deleteByDocumentUids(keys: List<DocumentUid>)

    public fun upsert(pdfManifests: List<PdfManifest>)

    public fun byDocumentUids(keys: List<DocumentUid>): List<PdfManifest>

    public fun byDocumentVersionUid(documentVersionUid: DocumentVersionUid): List<PdfManifest>

    public fun getManifestForDocumentUid(documentUid: DocumentUid): ListQuery<PdfManifest>

    /**
     * Takes a document uid and page, while byDocumentVersionUidAndPageNumber gives the same
     * nullable SurfaceUid from a version uid instead.
     */
    public fun getSurfaceUid(documentUid: DocumentUid, pageNumber: Long): SurfaceUid?

    public fun getViewableInfo(documentUid: DocumentUid, pageNumber: Long): AnnotationViewableInfo?

    public fun getViewableInfoForPhoto(documentUid: DocumentUid): AnnotationViewableInfo?

    public fun getViewableInfoPageMap(documentUid: DocumentUid): Map<Long, AnnotationViewableInfo>

    public fun byDocumentVersionUidAndPageNumber(documentVersionUid: DocumentVersionUid, pageNumber: Long): SurfaceUid?
}
