/*
 * Records that one sheet history is a favorite, with its creation and last update times.
 */
package com.ixlebex.pgfoundation.feature.sheets.models

import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class SheetFavoriteModel(
    val sheetHistoryUid: SheetHistoryUid,
    val createdAt: AbsoluteDateTime,
    val updatedAt: AbsoluteDateTime,
)
