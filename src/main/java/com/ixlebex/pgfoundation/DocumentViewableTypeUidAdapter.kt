/*
 * Converts between DocumentViewableTypeUid and its string column form for SQLDelight; the text is
 * kept exactly, both ways.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

internal object DocumentViewableTypeUidAdapter: ColumnAdapter<DocumentViewableTypeUid, String> {
    override fun decode(databaseValue: String): DocumentViewableTypeUid {
        return DocumentViewableTypeUid(databaseValue)
    }
    override fun encode(value: DocumentViewableTypeUid): String {
        return value.uidString
    }
}
