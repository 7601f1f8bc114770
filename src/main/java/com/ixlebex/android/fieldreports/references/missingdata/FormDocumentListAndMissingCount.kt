/*
 * Adapts a domain document list and its missing count to the base reference type, keying each
 * document by lineageUrn, else uid.
 */
package com.ixlebex.android.fieldreports.references.missingdata

import com.ixlebex.android.domain.documents.model.DocumentListAndMissingCount

data class FormDocumentListAndMissingCount(
    val documentListAndMissingCount: DocumentListAndMissingCount
) : ReferenceUidListAndMissingCount(
    documentListAndMissingCount.documentList.map { it.lineageUrn ?: it.uid },
    documentListAndMissingCount.documentsMissing
)
