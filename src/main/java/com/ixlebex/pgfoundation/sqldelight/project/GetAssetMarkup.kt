/*
 * Carries one result row: an annotation placement's id with its sheet's id and name, plus a
 * nullable collection name.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SheetUid

data class GetAssetMarkup (
    val annotationUid: PlacementUid,
    val sheetUid: SheetUid,
    val sheetName: String,
    val collectionName: String?
)
