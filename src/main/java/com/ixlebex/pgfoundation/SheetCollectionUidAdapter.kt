/*
 * SQLDelight column adapter storing this identifier as its uidString text and wrapping loaded text
 * back into the type unchecked.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object SheetCollectionUidAdapter : ColumnAdapter<SheetCollectionUid, String> {

    override fun decode(databaseValue: String): SheetCollectionUid {
        return SheetCollectionUid(databaseValue)
    }

    override fun encode(value: SheetCollectionUid): String {
        return value.uidString
    }
}
