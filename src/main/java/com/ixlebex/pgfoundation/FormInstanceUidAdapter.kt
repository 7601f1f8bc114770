/*
 * Stores FormInstanceUid in a SQLDelight string column via uidString and decodes the stored text
 * back into an equal value.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object FormInstanceUidAdapter : ColumnAdapter<FormInstanceUid, String> {

    override fun decode(databaseValue: String): FormInstanceUid {
        return FormInstanceUid(databaseValue)
    }

    override fun encode(value: FormInstanceUid): String {
        return value.uidString
    }
}
