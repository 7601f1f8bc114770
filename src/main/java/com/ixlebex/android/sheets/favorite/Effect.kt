/*
 * Describes the one side effect the favorite feature requests: storing a sheet's favorite flag.
 */
package com.ixlebex.android.sheets.favorite

import com.ixlebex.android.sheets.SheetViewerEffect
import com.ixlebex.pgfoundation.SheetHistoryUid

sealed class Effect: SheetViewerEffect {
    data class SetFavorite(
        val sheetHistoryUid: SheetHistoryUid,
        val isFavorite: Boolean,
        val collectionName: String = ""
    ): Effect()
}
