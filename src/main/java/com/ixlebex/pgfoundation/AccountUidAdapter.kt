/*
 * Stores AccountUid in SQLDelight columns as its plain string, rebuilding it unchanged on read.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object AccountUidAdapter : ColumnAdapter<AccountUid, String> {
    override fun decode(databaseValue: String): AccountUid = AccountUid(databaseValue)

    override fun encode(value: AccountUid): String = value.uidString
}
