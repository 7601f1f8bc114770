/*
 * SQLDelight column adapter that stores a LinkUid as its uidString and rebuilds it from that same
 * string.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

internal object LinkUidAdapter : ColumnAdapter<LinkUid, String> {
    override fun decode(databaseValue: String): LinkUid = LinkUid(databaseValue)
    override fun encode(value: LinkUid): String = value.uidString
}
