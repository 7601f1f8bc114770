/*
 * Maps FormLayoutSectionUid to and from a SQLDelight string column by unwrapping uidString and
 * wrapping stored text.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object FormLayoutSectionUidAdapter : ColumnAdapter<FormLayoutSectionUid, String> {
    override fun decode(databaseValue: String): FormLayoutSectionUid = FormLayoutSectionUid(databaseValue)
    override fun encode(value: FormLayoutSectionUid): String = value.uidString
}
