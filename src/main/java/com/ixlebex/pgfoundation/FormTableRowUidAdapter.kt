/*
 * Converts a FormTableRowUid to its string for a SQLDelight column and back, without validating
 * the stored text.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object FormTableRowUidAdapter: ColumnAdapter<FormTableRowUid, String> {
    override fun encode(value: FormTableRowUid): String {
        return value.uidString
    }

    override fun decode(databaseValue: String): FormTableRowUid {
        return FormTableRowUid(databaseValue)
    }
}
