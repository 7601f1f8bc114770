/*
 * Associates a document uid and internal version with one BinaryStatusClass, the type
 * normalDocumentAggregatedStatus returns.
 */
package com.ixlebex.pgfoundation.feature.documents.models

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass

data class DocumentStatusModel(
    val uid: DocumentUid,
    val internalVersion: Long,
    val status: BinaryStatusClass
)
