package com.ixlebex.pgfoundation

import app.cash.sqldelight.ColumnAdapter

/**
 * Kotlin SQLDelight adapter to convert between [SubmittalItemUid] and [String] in managed queries.
 */
object SubmittalItemUidAdapter : ColumnAdapter<SubmittalItemUid, String> {
    /**
     * Database text is wrapped without checks; encode returns the same string.
     */
    override fun decode(databaseValue: String): SubmittalItemUid = SubmittalItemUid(databaseValue)
    override fun encode(value: SubmittalItemUid): String = value.uidString
}
