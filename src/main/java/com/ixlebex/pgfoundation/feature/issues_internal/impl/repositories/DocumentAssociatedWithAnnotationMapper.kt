/*
 * Lets the repository's documentAssociatedWithAnnotationAndViewableGuidMapper be passed as a
 * four-argument function producing an optional GGDocumentAssociated.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.feature.issues.GGDocumentAssociated

@Suppress("UNUSED")
internal class DocumentAssociatedWithAnnotationMapper(private val documentAssociatedWithAnnotationAndViewableGuidMapperRef: Any) : Function4<DocumentUid, String, AnnotationUid, String?, GGDocumentAssociated?> {
    /**
     * Arguments pass through in order; viewableGuid may be null while annotationUid may not, and a
     * held reference that is not GGIssueRepositoryImpl throws ClassCastException here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        uid: DocumentUid,
        name: String,
        annotationUid: AnnotationUid,
        viewableGuid: String?
    ): GGDocumentAssociated? =
        (documentAssociatedWithAnnotationAndViewableGuidMapperRef as
            GGIssueRepositoryImpl).documentAssociatedWithAnnotationAndViewableGuidMapper(uid, name,
            annotationUid, viewableGuid)
}
