/*
 * Maps a SQLDelight string column to GGSubmittalItemTypeUid, wrapping stored text unchanged and
 * writing back uidString.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object GGSubmittalItemTypeUidAdapter : ColumnAdapter<GGSubmittalItemTypeUid, String> {
    override fun decode(databaseValue: String): GGSubmittalItemTypeUid = GGSubmittalItemTypeUid(databaseValue)

    override fun encode(value: GGSubmittalItemTypeUid): String = value.uidString
}
