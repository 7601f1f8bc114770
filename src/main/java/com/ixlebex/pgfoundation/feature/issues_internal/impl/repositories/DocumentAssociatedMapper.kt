/*
 * Lets the repository's documentAssociatedMapper be passed as a function from document uid and
 * name to an optional GGDocumentAssociated, casting the held reference on each call.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.feature.issues.GGDocumentAssociated

@Suppress("UNUSED")
internal class DocumentAssociatedMapper(private val documentAssociatedMapperRef: Any) : Function2<DocumentUid, String, GGDocumentAssociated?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(uid: DocumentUid, name: String): GGDocumentAssociated? =
        (documentAssociatedMapperRef as
            GGIssueRepositoryImpl).documentAssociatedMapper(uid, name)
}
