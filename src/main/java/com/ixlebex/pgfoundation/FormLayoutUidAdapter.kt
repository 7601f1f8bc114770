/*
 * SQLDelight adapter that stores FormLayoutUid as its uidString text and rebuilds it on read.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object FormLayoutUidAdapter : ColumnAdapter<FormLayoutUid, String> {
    override fun decode(databaseValue: String): FormLayoutUid = FormLayoutUid(databaseValue)
    override fun encode(value: FormLayoutUid): String = value.uidString
}
