package com.ixlebex.pgfoundation.feature.sheets.models

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Helper model class to merge [SheetModel] with [lastViewedDate].
 */
data class RecentSheetModel(
    val lastViewedDate: AbsoluteDateTime,
    val sheetModel: SheetModel
)
