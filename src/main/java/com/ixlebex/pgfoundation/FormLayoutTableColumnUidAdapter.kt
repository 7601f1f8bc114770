/*
 * Lets SQLDelight store FormLayoutTableColumnUid as text: encode returns uidString and decode
 * wraps the stored string in a new instance.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object FormLayoutTableColumnUidAdapter : ColumnAdapter<FormLayoutTableColumnUid, String> {
    override fun decode(databaseValue: String): FormLayoutTableColumnUid = FormLayoutTableColumnUid(databaseValue)
    override fun encode(value: FormLayoutTableColumnUid): String = value.uidString
}
