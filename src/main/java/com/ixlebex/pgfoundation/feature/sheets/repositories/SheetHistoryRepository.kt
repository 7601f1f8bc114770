package com.ixlebex.pgfoundation.feature.sheets.repositories

import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.sheets.models.SheetHistoryModel

interface SheetHistoryRepository {
    /**
     * maybe() yields null when no history exists for this uid.
     */
    fun getByUid(sheetHistoryUid: SheetHistoryUid): OneQuery<SheetHistoryModel>
    fun all(): ListQuery<SheetHistoryModel>
}
