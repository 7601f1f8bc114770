/*
 * Pairs a project Document with a flag marking it as non-conforming.
 */
package com.ixlebex.pgfoundation.feature.documents_internal.push

import com.ixlebex.pgfoundation.feature.documents.project.Document

data class DocumentData(
    val document: Document,
    val isNonConforming: Boolean
)
