/*
 * Groups a sheet's uid with three relative file paths; each path is nullable, so callers must
 * handle any of them being absent.
 */
package com.ixlebex.pgfoundation.feature.sheets.models

import com.ixlebex.pgfoundation.SheetUid

data class SheetBinaryData(
    val sheetUid: SheetUid,
    val pugRelativePath: String?,
    val thumbRelativePath: String?,
    val pdfRelativePath: String?
)
