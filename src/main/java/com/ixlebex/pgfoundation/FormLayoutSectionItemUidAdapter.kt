/*
 * SQLDelight column adapter that reads the column text straight into FormLayoutSectionItemUid and
 * writes back uidString, which is the same text.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object FormLayoutSectionItemUidAdapter : ColumnAdapter<FormLayoutSectionItemUid, String> {
    override fun decode(databaseValue: String): FormLayoutSectionItemUid = FormLayoutSectionItemUid(databaseValue)
    override fun encode(value: FormLayoutSectionItemUid): String = value.uidString
}
