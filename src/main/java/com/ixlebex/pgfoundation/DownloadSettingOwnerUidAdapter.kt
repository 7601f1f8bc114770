/*
 * Lets SQLDelight keep a DownloadSettingOwnerUid in a string column: encode writes uidString and
 * decode wraps the text unchanged.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

internal object DownloadSettingOwnerUidAdapter: ColumnAdapter<DownloadSettingOwnerUid, String> {
    override fun decode(databaseValue: String): DownloadSettingOwnerUid {
        return DownloadSettingOwnerUid(databaseValue)
    }
    override fun encode(value: DownloadSettingOwnerUid): String {
        return value.uidString
    }
}
