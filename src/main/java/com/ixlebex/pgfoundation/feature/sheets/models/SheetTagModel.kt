/*
 * Pairs a sheet id with one label string, compared by value.
 */
package com.ixlebex.pgfoundation.feature.sheets.models

import com.ixlebex.pgfoundation.SheetUid

data class SheetTagModel(
    val sheetUid: SheetUid,
    val label: String
)
