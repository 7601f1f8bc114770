/*
 * Public SQLDelight column adapter that stores a UserUid as its uidString text and rebuilds it
 * unchanged on read.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object UserUidAdapter: ColumnAdapter<UserUid, String> {
    override fun decode(databaseValue: String): UserUid = UserUid(databaseValue)

    override fun encode(value: UserUid): String = value.uidString
}
