package com.ixlebex.android.domain.documents.model

/**
 * Interface used to combine Documents with a 0.* list of sheets
 *
 * This allows recycler views to have different view types for items that have different UI
 */
interface DocumentDisplayModel {
  /**
   * FileDisplayModel fills this with its document's uid.
   */
  val id: String
}
