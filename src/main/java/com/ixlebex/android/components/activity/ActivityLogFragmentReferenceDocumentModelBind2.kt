package com.ixlebex.android.components.activity

import com.ixlebex.android.components.documents.DocumentDetailItem

/**
 * No-op handler for a document item.
 */
internal object `ActivityLogFragment$ReferenceDocumentModel$bind$2` : (DocumentDetailItem) -> Unit {
  /**
   * Ignores the item, so this object makes the document callback do nothing.
   */
  override fun invoke(it: DocumentDetailItem) {
  }
}
