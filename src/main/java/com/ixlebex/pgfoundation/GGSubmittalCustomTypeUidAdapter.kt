/*
 * SQLDelight adapter that maps GGSubmittalCustomTypeUid to its uidString text in a String column
 * and back.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object GGSubmittalCustomTypeUidAdapter: ColumnAdapter<GGSubmittalCustomTypeUid, String> {
    override fun decode(databaseValue: String): GGSubmittalCustomTypeUid {
        // Accepts any stored text, because the constructor validates nothing.
        return GGSubmittalCustomTypeUid(databaseValue)
    }
    override fun encode(value: GGSubmittalCustomTypeUid): String {
        return value.uidString
    }
}
