/*
 * Maps a SQLDelight string column to GGSubmittalResponseUid, wrapping stored text unchanged and
 * writing back uidString.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object GGSubmittalResponseUidAdapter : ColumnAdapter<GGSubmittalResponseUid, String> {
    override fun decode(databaseValue: String): GGSubmittalResponseUid = GGSubmittalResponseUid(databaseValue)

    override fun encode(value: GGSubmittalResponseUid): String = value.uidString
}
