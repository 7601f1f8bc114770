/*
 * Lets SQLDelight read and write this identifier in a String column, storing uidString and
 * rebuilding the type from stored text.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object SheetDisciplineUidAdapter : ColumnAdapter<SheetDisciplineUid, String> {

    override fun decode(databaseValue: String): SheetDisciplineUid {
        return SheetDisciplineUid(databaseValue)
    }

    override fun encode(value: SheetDisciplineUid): String {
        return value.uidString
    }
}
