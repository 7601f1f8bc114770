/*
 * Holds the sheet viewer's navigation state as an immutable value: the current sheet, its
 * previous/next, up/down and version neighbours, and the loaded history set list. Every field
 * defaults to empty, and SheetNavUpdater produces new instances through copy.
 */
package com.ixlebex.android.sheets.nav

import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.sheets.model.HistorySetItemModel
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid

/**
 * upSheetUid and downSheetUid are derived from historySetSheets by position around
 * currentSheetUid, so these three fields must change together.
 */
data class SheetNavState
constructor(
    // Sheet History Uid handling
    val sheetHistoryUid: Optional<SheetHistoryUid> = Optional.empty(),
    val currentSheetUid: Optional<SheetUid> = Optional.empty(),
    val previousSheetUid: Optional<SheetUid> = Optional.empty(),
    val nextSheetUid: Optional<SheetUid> = Optional.empty(),
    val upSheetUid: Optional<SheetUid> = Optional.empty(),
    val downSheetUid: Optional<SheetUid> = Optional.empty(),
    val historySetSheets: List<HistorySetItemModel> = listOf(),
    // Sheet Version Uid handling
    val previousVersionSheetUid: Optional<SheetUid> = Optional.empty(),
    val nextVersionSheetUid: Optional<SheetUid> = Optional.empty()
)
