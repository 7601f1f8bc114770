/*
 * Maps a SQLDelight string column to GGSubmittalPackageUid, wrapping stored text unchanged and
 * writing back uidString.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

public object GGSubmittalPackageUidAdapter : ColumnAdapter<GGSubmittalPackageUid, String> {
    override fun decode(databaseValue: String): GGSubmittalPackageUid = GGSubmittalPackageUid(databaseValue)

    override fun encode(value: GGSubmittalPackageUid): String = value.uidString
}
