/*
 * Holds whether the viewed sheet is a favorite, plus its history uid, which is empty until a sheet
 * is set.
 */
package com.ixlebex.android.sheets.favorite

import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.pgfoundation.SheetHistoryUid

data class SheetFavoriteState(
    val isFavorite: Boolean = false,
    val sheetHistoryUid: Optional<SheetHistoryUid> = Optional.empty()
)
