/*
 * Lets SQLDelight keep a PlacementUid in a text column: decode wraps the stored string and encode
 * returns uidString.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object PlacementUidAdapter : ColumnAdapter<PlacementUid, String> {
    override fun decode(databaseValue: String): PlacementUid {
        return PlacementUid(databaseValue)
    }

    override fun encode(value: PlacementUid): String {
        return value.uidString
    }
}
