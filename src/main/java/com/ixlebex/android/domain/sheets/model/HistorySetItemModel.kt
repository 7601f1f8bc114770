/*
 * Pairs a SheetUid with a version name as an immutable value.
 */
package com.ixlebex.android.domain.sheets.model

import com.ixlebex.pgfoundation.SheetUid

data class HistorySetItemModel(
    val sheetUid: SheetUid,
    val versionName: String
)
