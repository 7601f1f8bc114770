/*
 * Stores a FormFieldUid as its uidString and rebuilds it from the column text without any checks.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object FormFieldUidAdapter : ColumnAdapter<FormFieldUid, String> {

    override fun decode(databaseValue: String): FormFieldUid {
        return FormFieldUid(databaseValue)
    }

    override fun encode(value: FormFieldUid): String {
        return value.uidString
    }
}
