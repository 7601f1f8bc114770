/*
 * Maps a SQLDelight string column to GGSubmittalSpecUid, wrapping stored text unchanged and
 * writing back uidString.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object GGSubmittalSpecUidAdapter : ColumnAdapter<GGSubmittalSpecUid, String> {
    override fun decode(databaseValue: String): GGSubmittalSpecUid = GGSubmittalSpecUid(databaseValue)

    override fun encode(value: GGSubmittalSpecUid): String = value.uidString
}
