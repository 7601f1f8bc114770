/*
 * Adapts a type uid for a SQLDelight text column: encode stores uidString, and decode wraps the
 * column value.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object GGSubmittalTypeUidAdapter : ColumnAdapter<GGSubmittalTypeUid, String> {
    override fun decode(databaseValue: String): GGSubmittalTypeUid = GGSubmittalTypeUid(databaseValue)
    override fun encode(value: GGSubmittalTypeUid): String = value.uidString
}
