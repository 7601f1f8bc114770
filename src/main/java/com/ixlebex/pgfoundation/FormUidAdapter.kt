/*
 * SQLDelight adapter that stores a FormUid as its string and wraps the stored text back into a
 * FormUid on read.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object FormUidAdapter: ColumnAdapter<FormUid, String> {
    override fun encode(value: FormUid): String {
        return value.uidString
    }

    override fun decode(databaseValue: String): FormUid {
        return FormUid(databaseValue)
    }
}
