/*
 * Ties a text string and its bounding-box frame to a sheet, under its own id; equality compares
 * all four fields.
 */
package com.ixlebex.pgfoundation.feature.sheets.models

import com.ixlebex.pgfoundation.SheetTextUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.models.graphics.BoundingBox

data class SheetTextModel(
    val uid: SheetTextUid,
    val sheetUid: SheetUid,
    val text: String,
    val frame: BoundingBox
)
