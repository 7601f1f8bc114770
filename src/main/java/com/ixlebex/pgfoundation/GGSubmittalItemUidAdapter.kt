/*
 * Maps a SQLDelight string column to GGSubmittalItemUid, wrapping stored text unchanged and
 * writing back uidString.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object GGSubmittalItemUidAdapter : ColumnAdapter<GGSubmittalItemUid, String> {
    override fun decode(databaseValue: String): GGSubmittalItemUid = GGSubmittalItemUid(databaseValue)

    override fun encode(value: GGSubmittalItemUid): String = value.uidString
}
