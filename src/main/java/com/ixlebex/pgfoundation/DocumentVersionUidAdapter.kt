/*
 * SQLDelight column adapter that writes a DocumentVersionUid as its uidString and wraps stored
 * text back without checks.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

internal object DocumentVersionUidAdapter: ColumnAdapter<DocumentVersionUid, String> {
    override fun decode(databaseValue: String): DocumentVersionUid {
        return DocumentVersionUid(databaseValue)
    }
    override fun encode(value: DocumentVersionUid): String {
        return value.uidString
    }
}
