package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.feature.issues.GGDocumentAssociated

@Suppress("UNUSED")
internal class DocumentAssociatedWithAnnotationMapper(private val documentAssociatedWithAnnotationAndViewableGuidMapperRef: Any) : Function4<DocumentUid, String, AnnotationUid, String?, GGDocumentAssociated?> {
    /**
     * Forwards the document, annotation and optional trailing string unchanged to the repository
     * method. A null result means no association was built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        arg1: DocumentUid,
        arg2: String,
        arg3: AnnotationUid,
        arg4: String?
    ): GGDocumentAssociated? =
        (documentAssociatedWithAnnotationAndViewableGuidMapperRef as
            GGIssueRepositoryImpl).documentAssociatedWithAnnotationAndViewableGuidMapper(arg1, arg2,
            arg3, arg4)
}
