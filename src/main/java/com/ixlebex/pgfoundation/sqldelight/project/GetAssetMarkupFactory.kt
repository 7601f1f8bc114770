/*
 * Acts as the default mapper for the asset-markup query, building a GetAssetMarkup from a
 * placement uid, sheet uid, sheet name and optional annotation number, in cursor column order.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SheetUid

internal object GetAssetMarkupFactory : (
  PlacementUid,
  SheetUid,
  String,
  String?,
) -> GetAssetMarkup {
  override fun invoke(
    annotationUid: PlacementUid,
    sheetUid: SheetUid,
    sheetName: String,
    annotationNumber: String?,
  ): GetAssetMarkup {
    return GetAssetMarkup(
      annotationUid,
      sheetUid,
      sheetName,
      annotationNumber,
    )
  }
}
