/*
 * Maps a SQLDelight string column to GGSubmittalRolesUid, wrapping stored text unchanged and
 * writing back uidString.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object GGSubmittalRolesUidAdapter : ColumnAdapter<GGSubmittalRolesUid, String> {
    override fun decode(databaseValue: String): GGSubmittalRolesUid = GGSubmittalRolesUid(databaseValue)

    override fun encode(value: GGSubmittalRolesUid): String = value.uidString
}
