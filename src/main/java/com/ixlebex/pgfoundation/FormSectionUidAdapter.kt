/*
 * SQLDelight column adapter that stores a FormSectionUid as its uidString text and rebuilds it on
 * read.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object FormSectionUidAdapter: ColumnAdapter<FormSectionUid, String> {
    override fun encode(value: FormSectionUid): String {
        return value.uidString
    }

    override fun decode(databaseValue: String): FormSectionUid {
        return FormSectionUid(databaseValue)
    }
}
