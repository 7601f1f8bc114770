/*
 * Stores a DocumentUid in a string column as its uidString and turns read text back into a
 * DocumentUid unchanged.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

internal object DocumentUidAdapter: ColumnAdapter<DocumentUid, String> {
    override fun decode(databaseValue: String): DocumentUid {
        return DocumentUid(databaseValue)
    }
    override fun encode(value: DocumentUid): String {
        return value.uidString
    }
}
