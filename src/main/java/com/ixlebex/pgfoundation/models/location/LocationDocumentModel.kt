/*
 * Pairs a location identifier with a sheet history identifier as one immutable value compared by
 * content.
 */
package com.ixlebex.pgfoundation.models.location

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.SheetHistoryUid

data class LocationDocumentModel(
    val locationUid: GGLocationUid,
    val sheetHistoryUid: SheetHistoryUid
)
