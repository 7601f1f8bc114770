/*
 * Declares favorites for sheets, keyed by SheetHistoryUid rather than SheetUid.
 */
package com.ixlebex.pgfoundation.feature.sheets.repositories

import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.sheets.models.SheetFavoriteModel

interface SheetFavoriteRepository {
    /**
     * Create and remove take a description string and return an OperationUid.
     * isSheetHistoryFavorited answers directly with a Boolean.
     */
    fun createSheetFavorite(operationDescription: String, sheetHistoryUid: SheetHistoryUid): OperationUid
    fun removeSheetFavorite(operationDescription: String, sheetHistoryUid: SheetHistoryUid): OperationUid
    fun all(): ListQuery<SheetFavoriteModel>
    fun isSheetHistoryFavorited(sheetHistoryUid: SheetHistoryUid): Boolean
}
