/*
 * Converts each Document into a DocumentDetailItem, as a function object usable wherever a mapper
 * is expected.
 */
package com.ixlebex.android.features.rfiv2.create

import com.ixlebex.android.components.documents.DocumentDetailItem
import com.ixlebex.android.components.documents.toDocumentDetailItem
import com.ixlebex.android.domain.documents.model.Document

internal object RfiV2CreateViewModelDocumentItems : (List<Document>) -> List<DocumentDetailItem> {
  /**
   * map keeps order and size, so an empty list yields an empty list.
   */
  override fun invoke(documents: List<Document>): List<DocumentDetailItem> =
    documents.map { it.toDocumentDetailItem() }
}
