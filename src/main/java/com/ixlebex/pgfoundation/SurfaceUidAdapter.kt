package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

/**
 * Lets SQLDelight keep a SurfaceUid as text: encode takes uidString, and decode wraps the text
 * unchanged.
 */
object SurfaceUidAdapter : ColumnAdapter<SurfaceUid, String> {
    override fun decode(
        databaseValue: String
    ) = SurfaceUid(databaseValue)

    override fun encode(
        value: SurfaceUid
    ): String = value.uidString
}
