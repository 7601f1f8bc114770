/*
 * Declares read access to stored documents. Most lookups return a ListQuery or OneQuery over
 * DocumentModel, DocumentStatusKeyModel, DocumentWithViewableGuid or Long, while the two
 * normal-status methods return their results directly. Documents are found by uid, lineage URN,
 * parent folder, annotation uid, or a mixed set of uids and URNs.
 */
package com.ixlebex.pgfoundation.feature.documents.repositories

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.documents.models.BinaryStatusModel
import com.ixlebex.pgfoundation.feature.documents.models.DocumentStatusKeyModel
import com.ixlebex.pgfoundation.network.models.BinaryOwnerAndRevision

interface DocumentRepository {

    fun all(): ListQuery<DocumentModel>

    fun allWithUnordered(): ListQuery<DocumentModel>

    fun countAllDocuments(): OneQuery<Long>

    /**
     * One Set may mix uids and URNs, and because it is a Set, duplicate entries collapse before
     * the call.
     */
    fun fetchByUidsOrUrns(uidsOrUrns: Set<String>): ListQuery<DocumentModel>

    fun getAllDocumentStatusKeys(): ListQuery<DocumentStatusKeyModel>

    fun getByLineageUrn(lineageUrn: URN): OneQuery<DocumentModel>

    fun getByParentFolderUid(parentFolderUid: FolderUid): ListQuery<DocumentModel>

    fun getDocumentAndViewableGuidByUid(uid: DocumentUid): OneQuery<DocumentWithViewableGuid>

    fun getDocumentByUid(uid: DocumentUid): OneQuery<DocumentModel>

    /**
     * The single lookup returns a non-null model. The batch version below maps each stored key to
     * its status class.
     */
    fun getNormalDocumentStatus(binaryOwnerAndRevision: BinaryOwnerAndRevision): BinaryStatusModel

    /**
     * The only input is the enabledPDFManifestStatus flag, so callers cannot narrow the result to
     * chosen keys.
     */
    fun getNormalDocumentStatuses(enabledPDFManifestStatus: Boolean): Map<BinaryOwnerAndRevision, BinaryStatusClass>

    fun getDocumentByAnnotationUid(uid: AnnotationUid): OneQuery<DocumentWithViewableGuid>

    fun recentDocumentsMostRecentlyViewedFirst(limit: Long): ListQuery<DocumentModel>
}
