/*
 * Maps the status uid to a SQLDelight text column: encode takes uidString, and decode wraps the
 * stored string unchanged.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

object GGSubmittalStatusUidAdapter : ColumnAdapter<GGSubmittalStatusUid, String> {
    override fun decode(databaseValue: String): GGSubmittalStatusUid = GGSubmittalStatusUid(databaseValue)
    override fun encode(value: GGSubmittalStatusUid): String = value.uidString
}
