/*
 * Pairs a sheet uid with a version set uid, the second named uid_ because both columns are called
 * uid, plus a name and issuance date.
 */
package com.ixlebex.pgfoundation.feature.sheets.project

import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

public data class SelectOrderedSheetHistoryItemModels(
  public val uid: SheetUid,
  public val uid_: VersionSetUid,
  public val name: String,
  public val issuanceDate: AbsoluteDateTime,
)
