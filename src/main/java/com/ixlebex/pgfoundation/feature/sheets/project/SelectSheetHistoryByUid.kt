/*
 * Holds a sheet history's uid, name and favorite flag as one value.
 */
package com.ixlebex.pgfoundation.feature.sheets.project

import com.ixlebex.pgfoundation.SheetHistoryUid

data class SelectSheetHistoryByUid(
    val uid: SheetHistoryUid,
    val name: String,
    val isFavorite: Boolean
)
