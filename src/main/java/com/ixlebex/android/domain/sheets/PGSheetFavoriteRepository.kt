/*
 * Declares how a sheet history set is marked or unmarked as a favorite.
 */
package com.ixlebex.android.domain.sheets

import com.ixlebex.pgfoundation.SheetHistoryUid

interface PGSheetFavoriteRepository {

    fun setFavorite(
        sheetHistoryUid: SheetHistoryUid,
        isFavorite: Boolean,
    )
}
