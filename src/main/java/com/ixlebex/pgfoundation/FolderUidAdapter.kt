/*
 * Lets SQLDelight keep a FolderUid in a string column, reading back whatever string is stored.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object FolderUidAdapter : ColumnAdapter<FolderUid, String> {

    override fun decode(databaseValue: String): FolderUid {
        return FolderUid(databaseValue)
    }

    override fun encode(value: FolderUid): String {
        return value.uidString
    }
}
