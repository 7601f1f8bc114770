/*
 * Converts FormFileUid to its uidString for SQLDelight and wraps text read from the column back
 * into a FormFileUid.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object FormFileUidAdapter : ColumnAdapter<FormFileUid, String> {

    override fun decode(databaseValue: String): FormFileUid {
        return FormFileUid(databaseValue)
    }

    override fun encode(value: FormFileUid): String {
        return value.uidString
    }
}
