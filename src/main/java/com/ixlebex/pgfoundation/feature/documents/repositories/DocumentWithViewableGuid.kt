/*
 * Pairs a DocumentModel with a viewableGuid that may be null; DocumentRepository returns it from
 * two lookups.
 */
package com.ixlebex.pgfoundation.feature.documents.repositories

import com.ixlebex.pgfoundation.documents.models.DocumentModel

data class DocumentWithViewableGuid(
    val document: DocumentModel,
    val viewableGuid: String?,
)
