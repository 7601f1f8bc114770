/*
 * Internal SQLDelight adapter: encode stores uidString and decode wraps the column text, so a
 * round trip returns an equal id.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

internal object VersionSetUidAdapter: ColumnAdapter<VersionSetUid, String> {
    override fun decode(databaseValue: String): VersionSetUid = VersionSetUid(databaseValue)

    override fun encode(value: VersionSetUid): String = value.uidString
}
