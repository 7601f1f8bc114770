/*
 * Stores PTActivityTypeUid as its raw uidString in a SQLDelight column and wraps the stored string
 * again on read.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object PTActivityTypeUidAdapter : ColumnAdapter<PTActivityTypeUid, String> {
    override fun decode(databaseValue: String): PTActivityTypeUid {
        return PTActivityTypeUid(databaseValue)
    }

    override fun encode(value: PTActivityTypeUid): String = value.uidString
}
