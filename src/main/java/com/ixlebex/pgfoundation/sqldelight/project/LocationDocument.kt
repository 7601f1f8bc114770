/*
 * Holds one row linking a location UID to a sheet history UID, both stored with typed values
 * instead of raw strings.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.SheetHistoryUid

data class LocationDocument(
    val locationUid: GGLocationUid,
    val sheetHistoryUid: SheetHistoryUid
) {
    /**
     * Supplies the ColumnAdapter pair that converts each typed UID to and from its String column.
     */
    class Adapter(
        val locationUidAdapter: ColumnAdapter<GGLocationUid, String>,
        val sheetHistoryUidAdapter: ColumnAdapter<SheetHistoryUid, String>
    )
}
