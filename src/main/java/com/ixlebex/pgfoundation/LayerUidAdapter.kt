/*
 * Maps a LayerUid to and from its plain string column value for SQLDelight queries.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

internal object LayerUidAdapter : ColumnAdapter<LayerUid, String> {
    override fun decode(databaseValue: String): LayerUid = LayerUid(databaseValue)
    override fun encode(value: LayerUid): String = value.uidString
}
