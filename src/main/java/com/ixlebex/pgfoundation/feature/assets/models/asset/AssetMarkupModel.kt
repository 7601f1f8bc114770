package com.ixlebex.pgfoundation.feature.assets.models.asset

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.SheetUid

data class AssetMarkupModel(
  val annotationUid: AnnotationUid,
  val sheetUid: SheetUid,
  val sheetName: String,
  val collectionName: String?
) {

  /**
   * Returns the display name for the placement: "{sheetName} | {collectionName}"
   * when a collection name is set, or just "{sheetName}" otherwise
   */
  fun getPlacementDisplayName(): String {
    // Only null drops the suffix; an empty collectionName still yields a trailing separator, e.g.
    // "A1 | ".
    return if (collectionName != null) {
      "$sheetName | $collectionName"
    } else {
      sheetName
    }
  }

}
