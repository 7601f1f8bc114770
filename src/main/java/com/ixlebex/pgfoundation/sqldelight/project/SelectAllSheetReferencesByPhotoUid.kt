/*
 * Holds one row that pairs a placement uid and its creation time with a sheet uid and name, both
 * nullable.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class SelectAllSheetReferencesByPhotoUid(
  val sheetUid: SheetUid?,
  val sheetName: String?,
  val annotationUid: PlacementUid,
  val createdAt: AbsoluteDateTime,
)
