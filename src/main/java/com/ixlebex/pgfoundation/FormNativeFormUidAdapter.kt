/*
 * Maps FormNativeFormUid to and from a String column for SQLDelight. Decode wraps whatever text is
 * stored without checking it.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object FormNativeFormUidAdapter: ColumnAdapter<FormNativeFormUid, String> {
    override fun encode(value: FormNativeFormUid): String {
        return value.uidString
    }

    override fun decode(databaseValue: String): FormNativeFormUid {
        return FormNativeFormUid(databaseValue)
    }
}
