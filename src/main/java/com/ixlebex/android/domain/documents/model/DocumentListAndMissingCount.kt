/*
 * Bundles a document list with a separate missing-document count.
 */
package com.ixlebex.android.domain.documents.model

data class DocumentListAndMissingCount(
  val documentList: List<Document>,
  val documentsMissing: Int
)
