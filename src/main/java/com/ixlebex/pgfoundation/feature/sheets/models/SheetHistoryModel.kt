/*
 * Names one sheet history and flags whether it is marked favorite.
 */
package com.ixlebex.pgfoundation.feature.sheets.models

import com.ixlebex.pgfoundation.SheetHistoryUid

data class SheetHistoryModel(
    val uid: SheetHistoryUid,
    val name: String,
    val isFavorite: Boolean
)
