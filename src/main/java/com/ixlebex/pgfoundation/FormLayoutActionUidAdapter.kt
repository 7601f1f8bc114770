/*
 * Stores FormLayoutActionUid in a SQLDelight string column; decode and encode are exact inverses,
 * so the text round-trips unchanged.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object FormLayoutActionUidAdapter : ColumnAdapter<FormLayoutActionUid, String> {
    override fun decode(databaseValue: String): FormLayoutActionUid = FormLayoutActionUid(databaseValue)
    override fun encode(value: FormLayoutActionUid): String = value.uidString
}
