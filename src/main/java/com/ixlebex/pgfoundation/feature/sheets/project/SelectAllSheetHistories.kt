/*
 * Holds one sheet history row with its typed uid, name and favorite flag.
 */
package com.ixlebex.pgfoundation.feature.sheets.project

import com.ixlebex.pgfoundation.SheetHistoryUid

public data class SelectAllSheetHistories(
  public val uid: SheetHistoryUid,
  public val name: String,
  public val isFavorite: Boolean,
)
