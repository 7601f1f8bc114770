package com.ixlebex.android.domain.documents.model

import com.ixlebex.android.domain.sheets.model.SheetChipDisplayModel

/**
 * Class holding a document and its list of associated sheets
 */
data class FileDisplayModel(
  val attachment: Document,
  val sheets: List<SheetChipDisplayModel>
) : DocumentDisplayModel {
  /**
   * Taken from attachment.uid when built; copy() with a new attachment takes the new uid.
   */
  override val id: String = attachment.uid
}
