/*
 * SQLDelight column adapter for PTPermissionUid: encode writes uidString, and decode wraps the
 * stored string unchanged.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object PTPermissionUidAdapter : ColumnAdapter<PTPermissionUid, String> {
    override fun decode(databaseValue: String): PTPermissionUid = PTPermissionUid(databaseValue)

    override fun encode(value: PTPermissionUid): String = value.uidString
}
